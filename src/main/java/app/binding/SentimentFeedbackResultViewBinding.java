/*
 * Abstract base for one sentiment result row. Its protected constructor stores the five views a
 * subclass passes in, and item and dirtyFlags are public fields that outside code can set.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.sentiment.SentimentModel;

/** Binding of layout sentiment_feedback_result_view: one rating of a content, its share bar and the divider below it. */
public abstract class SentimentFeedbackResultViewBinding extends ViewDataBinding {
    public final View container;
    public final TextView title;
    public final ProgressBar progressBar;
    public final TextView percentage;
    public final View view;
    /**
     * Assigning item marks no flag and schedules no pass by itself.
     */
    public SentimentModel item;
    public long dirtyFlags = 1L;

    protected SentimentFeedbackResultViewBinding(DataBindingComponent component, View root, int localFieldCount,
                                        View container, TextView title, ProgressBar progressBar, TextView percentage, View view) {
        super(component, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.progressBar = progressBar;
        this.percentage = percentage;
        this.view = view;
    }

    /**
     * Widens ViewDataBinding's protected requestRebind to public, so code outside the subclass
     * hierarchy can schedule a pass.
     */
    @Override public void requestRebind() { super.requestRebind(); }
}
