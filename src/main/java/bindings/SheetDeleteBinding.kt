package bindings

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Binding of sf_question_delete_bottomsheet_layout: the questions a delete takes along, cancel and confirm. */
abstract class SheetDeleteBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val cancelButton: TextView,
    @JvmField val actionButton: TextView
) : ViewDataBinding(component, root, localFieldCount) {
    /** The sheet the layout shows in; cancel closes it. */
    @JvmField var dialog: Dialog? = null
}
