/*
 * Builds the recognition_hub_activity binding. It takes the refresh layout, the list and the web
 * view from the views that mapBindings finds under the root, clears their tags, and tracks pending
 * work in mDirtyFlags. No variable is bound, so executeBindings only clears the flags.
 */
package hubbindings

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Layout recognition_hub_activity: views binding_1 (refresh), binding_2 (list), binding_3 (web view); bit 8 of mDirtyFlags marks the user id. */
class DraleLorActivityBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    DraleLorActivityBinding(component, root, 0, b[1] as SwipeRefreshLayout, b[2] as RecyclerView, b[3] as WebView) {
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work until its first
     * executeBindings.
     */
    @JvmField var mDirtyFlags: Long = -1
    @JvmField var mUserId: String? = null

    /**
     * mapBindings collects four slots; slots 1 to 3 are the views passed to the superclass.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 4, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        // Marks the root as belonging to this binding once the child tags are cleared.
        setRootTag(root)
        invalidateAll()
    }

    public override fun requestRebind() = super.requestRebind()

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = -1 }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0 }
    }
}
