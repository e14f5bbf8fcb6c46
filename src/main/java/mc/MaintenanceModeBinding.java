/*
 * Holds the view references of the maintenance layout once the data-binding library has mapped the
 * root view; the layout declares no variables or observed fields, so the binding hooks have
 * nothing to do.
 */
package mc;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sf_activity_maintenance_mode: the message telling why the app waits. */
public class MaintenanceModeBinding extends ViewDataBinding {
    public final TextView tvMaintenance;

    public MaintenanceModeBinding(DataBindingComponent component, View root) {
        // mapBindings collects the tagged views under root into an array of two entries, which the
        // private constructor then reads.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private MaintenanceModeBinding(DataBindingComponent component, View root, Object[] views) {
        super(component, root, 0);
        // The message text view sits at index 1 of the mapped array.
        tvMaintenance = (TextView) views[1];
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
    }

    @Override protected void executeBindings() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() {}
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    /**
     * With no variables declared, every variable id is reported as unknown.
     */
    @Override public boolean setVariable(int variableId, Object value) { return false; }
}
