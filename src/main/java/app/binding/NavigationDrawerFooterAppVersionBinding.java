/*
 * Holds the drawer footer's version text, cast from slot 1 of PlainBinding's views array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import bindings.PlainBinding;

/** Layouts navigation_drawer_footer_app_version and sf_navigation_drawer_footer_app_version: binding_1 the app's version. */
public class NavigationDrawerFooterAppVersionBinding extends PlainBinding {
    public final TextView versionText;

    public NavigationDrawerFooterAppVersionBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        // The cast is unchecked: a null slot leaves versionText null, and a view of another type
        // throws ClassCastException.
        versionText = (TextView) views[1];
    }
}
