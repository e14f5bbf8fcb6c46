package bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Data binding of a feedback list item (the generated base class; its layout's binding extends it). */
public abstract class FeedbackItemBinding extends ViewDataBinding {
    protected FeedbackItemBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }
}
