/*
 * Binds one FeedbackResultModel to the result row. setVariable stores the item and marks it dirty,
 * and executeBindings later writes its title and its percentage, both as the bar's progress and as
 * text. dirtyFlags is read and written under the instance lock by both sides.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import model.FeedbackResultModel;

/** Layout sf_feedback_result_view: binding_1 container, binding_2 title, binding_3 bar, binding_4 share; variable item. */
public class FeedbackResultViewBindingImpl extends FeedbackResultViewBinding {
    public FeedbackResultModel item;
    /**
     * Starts at 1, so a new binding reports pending work until its first bind.
     */
    public long dirtyFlags = 1L;

    public FeedbackResultViewBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private FeedbackResultViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        container.setTag(null);
        title.setTag(null);
        progressBar.setTag(null);
        percentage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override public boolean setVariable(int variableId, Object variable) {
        // A non-null value of another type is refused. Null is accepted and clears item, after
        // which the next bind leaves the old text on screen.
        if (variable != null && !(variable instanceof FeedbackResultModel)) return false;
        item = (FeedbackResultModel) variable;
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override public void requestRebind() { super.requestRebind(); }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() {
        long flags;
        // The flags are copied and zeroed in one locked step, so a change marked during the bind
        // asks for a fresh pass.
        synchronized (this) { flags = dirtyFlags; dirtyFlags = 0; }
        if ((flags & 1L) != 0 && item != null) {
            title.setText(item.getTitle());
            progressBar.setProgress(item.getPercentage());
            // The percentage is shown as given: 42 sets the bar to 42 and the text to "42%".
            percentage.setText(item.getPercentage() + "%");
        }
    }
}
