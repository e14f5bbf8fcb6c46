/*
 * Holds the video screen's eight views as final fields, cast from the nine-slot array that
 * mapBindings returns. Slot 0, the root, is not kept as a field. Every override is empty or
 * returns false, so setVariable accepts no variable and the fields serve only as view handles.
 */
package bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Layout activity_kaltura_video (b2 video player): binding_1..8 content, web view container, web view, close button, loading, error layout, icon and message; no variables. */
public class ActivityKalturaVideoBinding extends ViewDataBinding {
    public final View contentView;
    public final View webViewContainer;
    public final WebView webView;
    public final ImageView closeButton;
    public final View loadingView;
    public final View errorLayout;
    public final ImageView errorIcon;
    public final TextView errorMessage;

    public ActivityKalturaVideoBinding(DataBindingComponent component, View root) {
        // The count of nine covers slot 0 (the root) and the eight views read below.
        this(component, root, mapBindings(component, root, 9, null, null));
    }

    private ActivityKalturaVideoBinding(DataBindingComponent component, View root, Object[] b) {
        super(component, root, 0);
        contentView = (View) b[1];
        webViewContainer = (View) b[2];
        webView = (WebView) b[3];
        closeButton = (ImageView) b[4];
        loadingView = (View) b[5];
        errorLayout = (View) b[6];
        errorIcon = (ImageView) b[7];
        errorMessage = (TextView) b[8];
        // Ties the binding to its root, so DataBindingUtil.getBinding on the root returns this
        // object.
        setRootTag(root);
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}
