/*
 * Holds the four views of one feedback answer row as final fields, handed in by a subclass that
 * finds them. It sets no values itself.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sf_feedback_result_view: one answer of a feedback result and its share bar. */
public abstract class FeedbackResultViewBinding extends ViewDataBinding {
    public final View container;
    public final TextView title;
    public final ProgressBar progressBar;
    public final TextView percentage;

    protected FeedbackResultViewBinding(DataBindingComponent component, View root, int localFieldCount,
                                        View container, TextView title, ProgressBar progressBar, TextView percentage) {
        // Views are stored as given, with no null check, so a subclass must pass each one found in
        // the layout.
        super(component, root, localFieldCount);
        this.container = container;
        this.title = title;
        this.progressBar = progressBar;
        this.percentage = percentage;
    }
}
