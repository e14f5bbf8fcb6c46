package app.binding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of a list item; ItemViewHolder shows its root. */
abstract class ItemBinding(bindingComponent: Any?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount)
