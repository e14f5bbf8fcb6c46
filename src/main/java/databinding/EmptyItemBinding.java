/*
 * View binding for the empty_item row: it inflates the layout and keeps only its root view, with
 * no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/empty_item. */
public final class EmptyItemBinding implements ViewBinding {
    private final View root;

    private EmptyItemBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static EmptyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params follow parent; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.empty_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new EmptyItemBinding(root);
    }
}
