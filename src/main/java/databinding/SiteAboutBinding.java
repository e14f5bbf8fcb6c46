/*
 * Inflates the site_about layout and exposes only its root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/site_about. */
public final class SiteAboutBinding implements ViewBinding {
    private final View root;

    private SiteAboutBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SiteAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching, and the root is added only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.site_about, parent, false);
        if (attachToParent) parent.addView(root);
        return new SiteAboutBinding(root);
    }
}
