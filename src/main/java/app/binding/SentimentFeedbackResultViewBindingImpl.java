/*
 * Binds a SentimentModel item to the sentiment result layout: setVariable stores the item, sets
 * the one dirty bit and requests a rebind, and executeBindings later copies its title and
 * percentage into the views. dirtyFlags is read and written only under the object's lock.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.model.sentiment.SentimentModel;

/** Layout sentiment_feedback_result_view: binding_1 container, binding_2 title, binding_3 bar, binding_4 share, binding_5 divider; variable item. */
public class SentimentFeedbackResultViewBindingImpl extends SentimentFeedbackResultViewBinding {

    public SentimentFeedbackResultViewBindingImpl(DataBindingComponent component, View root) {
        // mapBindings collects six views: slot 0 is the root, and slots 1 to 5 become container,
        // title, progressBar, percentage and view, in the order the superclass takes them.
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    private SentimentFeedbackResultViewBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (View) bindings[1], (TextView) bindings[2], (ProgressBar) bindings[3], (TextView) bindings[4], (View) bindings[5]);
        ((View) bindings[0]).setTag(null);
        container.setTag(null);
        title.setTag(null);
        progressBar.setTag(null);
        percentage.setTag(null);
        view.setTag(null);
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
        // A null item is accepted and stored, but executeBindings then skips the views, so they
        // keep the previous item's text and progress.
        if (variable != null && !(variable instanceof SentimentModel)) return false;
        item = (SentimentModel) variable;
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override protected void executeBindings() {
        long flags;
        // The flags are read and cleared together, so a setVariable during this pass sets the bit
        // again and schedules another pass.
        synchronized (this) { flags = dirtyFlags; dirtyFlags = 0; }
        if ((flags & 1L) != 0 && item != null) {
            title.setText(item.getTitle());
            progressBar.setProgress(item.getPercentage());
            // A percentage of 42 sets the bar to 42 and the text to "42%".
            percentage.setText(item.getPercentage() + "%");
        }
    }
}
