/*
 * Inflates the site_about_section layout and exposes only its root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/site_about_section. */
public final class SiteAboutSectionBinding implements ViewBinding {
    private final View root;

    private SiteAboutSectionBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SiteAboutSectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params without attaching the view, which the next line adds only
        // when asked.
        View root = inflater.inflate(R.layout.site_about_section, parent, false);
        if (attachToParent) parent.addView(root);
        return new SiteAboutSectionBinding(root);
    }
}
