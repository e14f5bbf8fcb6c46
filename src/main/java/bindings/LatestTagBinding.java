package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/** Layout latest_tag_layout, a site's row: binding_1 its favourite tap area, binding_2 the star, binding_3 "requested", binding_4 follow. */
public class LatestTagBinding extends PlainBinding {
    public final View layoutFavourite;
    public final ImageView imgFavourite;
    public final TextView membershipRequested;
    public final TextView btnFollow;

    public LatestTagBinding(DataBindingComponent component, View root) {
        super(component, root, 5);
        layoutFavourite = (View) views[1];
        imgFavourite = (ImageView) views[2];
        membershipRequested = (TextView) views[3];
        btnFollow = (TextView) views[4];
    }
}
