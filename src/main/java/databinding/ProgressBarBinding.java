/*
 * Inflates the progress_bar layout and hands back its root view, with no child view fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/progress_bar. */
public final class ProgressBarBinding implements ViewBinding {
    private final View root;

    private ProgressBarBinding(View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching gives the root layout params taken from that
        // parent, and the next line adds it only when asked.
        View root = inflater.inflate(R.layout.progress_bar, parent, false);
        if (attachToParent) parent.addView(root);
        return new ProgressBarBinding(root);
    }
}
