/*
 * Data binding for the splash screen layout: it keeps the content frame, splash view and progress
 * bar, found once at construction, and binds no variables, so each of the five overridden hooks
 * does nothing or returns false.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_splash_new: the content frame, the splash art and the progress bar. */
public class ActivitySplashNewBinding extends ViewDataBinding {
    public final RelativeLayout contentLayout;
    public final View splashLayout;
    public final ProgressBar progressBar;

    public ActivitySplashNewBinding(DataBindingComponent component, View root) {
        // mapBindings collects 4 views from the layout; indices 1 to 3 become the fields and index
        // 0 is not kept.
        this(component, root, mapBindings(component, root, 4, null, null));
    }

    private ActivitySplashNewBinding(DataBindingComponent component, View root, Object[] views) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(component, root, 0);
        contentLayout = (RelativeLayout) views[1];
        splashLayout = (View) views[2];
        progressBar = (ProgressBar) views[3];
        setRootTag(root);
    }

    @Override protected void executeBindings() {}
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() {}
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
}
