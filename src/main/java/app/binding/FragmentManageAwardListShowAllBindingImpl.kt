/*
 * Binds the manage-award list screen. The included notice is bound first from the view with id
 * awardToast, then the root is scanned into three slots, and slots 1 and 2 become the refresh
 * layout and the list. A pass binds nothing; the base class's primaryColor setter colours the
 * refresh spinner directly.
 */
package app.binding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.simpplr.cb.softbanksbgi.R

/** Layout fragment_manage_award_list_show_all: the included notice (bound first), binding_1 and binding_2. */
class FragmentManageAwardListShowAllBindingImpl private constructor(
    component: DataBindingComponent?, root: View, toast: AwardPostToastBinding, b: Array<Any?>
) : FragmentManageAwardListShowAllBinding(component, root, 0, b[1] as SwipeRefreshLayout, b[2] as RecyclerView, toast) {

    private constructor(component: DataBindingComponent?, root: View, toast: AwardPostToastBinding) :
        this(component, root, toast, mapBindings(component, root, 3, null, null))

    /**
     * The notice binding is created before the private constructor runs mapBindings over the tree,
     * and it reaches the base constructor as its last argument.
     */
    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, AwardPostToastBindingImpl(component, root.findViewById(R.id.awardToast)))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
