package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import bindings.PlainBinding;

/** Layouts navigation_drawer_profile and sf_navigation_drawer_profile, the drawer's header: binding_1 the row, binding_2 the photo, binding_3 the name, binding_4 "view profile", binding_5 the action button. */
public class NavigationDrawerProfileBinding extends PlainBinding {
    public final View profileRow;
    public final ImageView imageView;
    public final TextView nameText;
    public final TextView designationText;
    public final View actionButton;

    public NavigationDrawerProfileBinding(DataBindingComponent component, View root) {
        super(component, root, 6);
        profileRow = (View) views[1];
        imageView = (ImageView) views[2];
        nameText = (TextView) views[3];
        designationText = (TextView) views[4];
        actionButton = (View) views[5];
    }
}
