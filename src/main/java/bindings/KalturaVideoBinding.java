/*
 * Holds the screen's eight views as final fields, cast from the nine-slot mapBindings array. Slot
 * 0, the root, is not stored as a field. Nothing is bound: every override is empty or returns
 * false, so setVariable accepts no variable.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Layout sf_activity_kaltura_video (b1 video player): binding_1..8 toolbar, content, player, web view, loading, empty, error and its text; no variables. */
public class KalturaVideoBinding extends ViewDataBinding {
    public final View toolbar;
    public final View contentView;
    public final View playerContainer;
    public final WebView webView;
    public final View loadingView;
    public final View emptyView;
    public final View errorView;
    public final TextView errorText;

    public KalturaVideoBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 9, null, null));
    }

    /**
     * Slots are read by fixed index, so the field order must match the layout's numbering of its
     * views.
     */
    private KalturaVideoBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0);
        toolbar = (View) b[1];
        contentView = (View) b[2];
        playerContainer = (View) b[3];
        webView = (WebView) b[4];
        loadingView = (View) b[5];
        emptyView = (View) b[6];
        errorView = (View) b[7];
        errorText = (TextView) b[8];
        // Ties the binding to its root view, so DataBindingUtil.getBinding on the root returns
        // this object.
        setRootTag(root);
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
