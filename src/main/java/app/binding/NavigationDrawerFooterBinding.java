package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import bindings.PlainBinding;

/** Layouts navigation_drawer_footer and sf_navigation_drawer_footer, a drawer footer link: binding_1 its text. */
public class NavigationDrawerFooterBinding extends PlainBinding {
    public final TextView footerText;

    public NavigationDrawerFooterBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        footerText = (TextView) views[1];
    }
}
