package app.binding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binding of a managed-award row; ManageAwardViewHolder shows its root. */
abstract class ManageAwardBinding(bindingComponent: Any?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount)
