/*
 * View binding for the mention_item row: it inflates the layout and keeps only its root view, with
 * no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/mention_item. */
public final class MentionItemBinding implements ViewBinding {
    private final View root;

    private MentionItemBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MentionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so layout params follow parent; parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.mention_item, parent, false);
        if (attachToParent) parent.addView(root);
        return new MentionItemBinding(root);
    }
}
