/*
 * Looks up the tab row's views by id and keeps the title, view type, header and callback. Each
 * setter marks the binding dirty and requests a rebind, and executeBindings writes the title and
 * the show-all state from the current values. mViewType and the tab views are stored here but not
 * touched by this binding.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import homemodels.HomeTileHeader

/**
 * Binding of sf_list_item_home_content_tab, a home row of two tabbed lists (must-read and on-boarding, or
 * recommended and popular): its title, tabs, the shown list and "show all", which hands the header to the callback.
 */
class ContentTabBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    @JvmField val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    @JvmField val txtShowAll: TextView = root.findViewById(R.id.txtShowAll)
    @JvmField val tab1: View = root.findViewById(R.id.tab1)
    @JvmField val tab2: View = root.findViewById(R.id.tab2)
    @JvmField val txtTab1: TextView = root.findViewById(R.id.txtTab1)
    @JvmField val txtTab2: TextView = root.findViewById(R.id.txtTab2)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    var mTitle: String? = null
    var mViewType = 0
    var mHeader: HomeTileHeader? = null
    var mCallback: IRecyclerViewClickListener? = null

    /**
     * True until the first executeBindings, so a new binding reports pending work.
     */
    private var dirty = true

    init { setRootTag(root) }

    fun setTitle(title: String?) { mTitle = title; invalidateAll() }
    fun setViewType(viewType: Int) { mViewType = viewType; invalidateAll() }
    fun setHeader(header: HomeTileHeader?) { mHeader = header; invalidateAll() }
    fun setCallback(callback: IRecyclerViewClickListener?) { mCallback = callback; invalidateAll() }

    override fun executeBindings() {
        dirty = false
        txtTitle.text = mTitle
        // Show all is hidden when the header is null or has no items, since isNullOrEmpty covers
        // both cases; a header with 3 items shows it.
        txtShowAll.visibility = if (mHeader?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The click handler reads mCallback and mHeader when tapped, so a later setHeader takes
        // effect even before the next rebind.
        txtShowAll.setOnClickListener { mCallback?.onItemClick(mHeader) }
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
