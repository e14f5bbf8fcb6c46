package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

/** Layout list_item_site_about, a site's about tile: binding_1 title, binding_2 the text. */
public class ListItemSiteAboutBinding extends PlainBinding {
    public final TextView titleText;
    public final TextView aboutText;

    public ListItemSiteAboutBinding(DataBindingComponent component, View root) {
        super(component, root, 3);
        titleText = (TextView) views[1];
        aboutText = (TextView) views[2];
    }
}
