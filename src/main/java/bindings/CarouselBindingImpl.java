/*
 * Fills the carousel binding from five mapBindings slots, casting slots 1 to 4 into the list, both
 * arrows and the divider. It binds no variables.
 */
package bindings;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Layout carousal_recycler_view: binding_1 list, binding_2 left arrow, binding_3 right arrow, binding_4 divider. */
public class CarouselBindingImpl extends CarouselBinding {
    public CarouselBindingImpl(DataBindingComponent component, View root) { this(component, root, mapBindings(component, root, 5, null, null)); }

    private CarouselBindingImpl(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0, (RecyclerView) b[1], (View) b[2], (View) b[3], (View) b[4]);
        // Clears the tag of each mapped view, the root included, so no view keeps its layout
        // marker; null slots are skipped.
        for (Object v : b) if (v != null) ((View) v).setTag(null);
        setRootTag(root);
    }

    @Override protected void executeBindings() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() {}
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
