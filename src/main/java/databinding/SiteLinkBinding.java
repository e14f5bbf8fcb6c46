/*
 * Inflates the site_link layout and exposes only its root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/site_link. */
public final class SiteLinkBinding implements ViewBinding {
    private final View root;

    private SiteLinkBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SiteLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching, and the root is added only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.site_link, parent, false);
        if (attachToParent) parent.addView(root);
        return new SiteLinkBinding(root);
    }
}
