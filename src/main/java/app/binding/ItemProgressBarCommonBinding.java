/*
 * Exposes a loading row's spinner, found by the id progressBar instead of taken from
 * PlainBinding's views array.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import bindings.PlainBinding;
import com.simpplr.cb.softbanksbgi.R;

/** Layout item_progress_bar_common, a list's loading row: its spinner. */
public class ItemProgressBarCommonBinding extends PlainBinding {
    public final ProgressBar progressBar;

    public ItemProgressBarCommonBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        // findViewById returns null if the id is absent, which leaves progressBar null.
        progressBar = root.findViewById(R.id.progressBar);
    }
}
