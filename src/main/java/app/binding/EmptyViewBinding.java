package app.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import bindings.PlainBinding;

/** Layouts empty_view and sf_empty_view, the drawer's spacer: binding_1 the space. */
public class EmptyViewBinding extends PlainBinding {
    public final View emptySpace;

    public EmptyViewBinding(DataBindingComponent component, View root) {
        super(component, root, 2);
        emptySpace = (View) views[1];
    }
}
