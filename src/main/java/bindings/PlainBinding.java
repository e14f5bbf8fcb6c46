/*
 * Holds the views mapped by tag for subclasses, which read slots 1 and up; there are no variables
 * or observed fields, so every binding hook does nothing.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Base of the home tiles' bindings: maps the layout's tagged views (binding_1..N) and applies each setter at once. */
public abstract class PlainBinding extends ViewDataBinding {
    protected final Object[] views;

    protected PlainBinding(DataBindingComponent component, View root, int count) {
        super(component, root, 0);
        views = mapBindings(component, root, count, null, null);
        // Tags are cleared once mapped; the null check skips slots no view filled.
        for (Object v : views) if (v != null) ((View) v).setTag(null);
        // Stores this binding on the root so it can be fetched from the view later.
        setRootTag(root);
    }

    @Override protected void executeBindings() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
