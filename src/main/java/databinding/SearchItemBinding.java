/*
 * Inflates the search_item layout and exposes only its root view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/search_item. */
public final class SearchItemBinding implements ViewBinding {
    private final View root;

    private SearchItemBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching takes layout params from it, and the
        // next line adds the view only on request.
        View root = inflater.inflate(R.layout.search_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new SearchItemBinding(root);
    }
}
