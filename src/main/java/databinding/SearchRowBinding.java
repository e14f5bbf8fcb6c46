/*
 * Provides the rebind cycle that the search row bindings share. A setter calls changed, which
 * raises a dirty flag under the object's lock and asks the data-binding runtime to rebind. When
 * that runs, executeBindings lowers the flag and calls the subclass's bind. hasPendingBindings
 * reports the flag, and invalidateAll is just changed.
 */
package databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener;

/** Common part of the search row bindings: setting a variable schedules a rebind. */
abstract class SearchRowBinding extends ViewDataBinding {
    private boolean dirty;

    SearchRowBinding(View root) {
        // Passes no component and zero observed fields, because subclasses track their state only
        // through the dirty flag.
        super((Object) null, root, 0);
    }

    final void changed() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    abstract void bind();

    /** Taps on the row hand the item to the callback. */
    final void bindClick(IRecyclerViewClickListener callback, Object item) {
        // The listener captures the item current at bind time, and a null callback clears the
        // listener.
        getRoot().setOnClickListener(callback == null ? null : v -> callback.onItemClick(item));
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            // The flag is cleared before bind runs, so a setter called during bind marks the
            // binding dirty again and schedules another pass instead of being lost.
            dirty = false;
        }
        bind();
    }

    @Override
    public final void invalidateAll() {
        changed();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The subclasses use plain setters, so every variable id is reported as unhandled.
        return false;
    }
}
