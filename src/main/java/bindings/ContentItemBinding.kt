/*
 * Looks up the tile's views by id and keeps the title, header, callback, item count and max count.
 * Each setter marks the binding dirty and asks for a rebind. executeBindings then writes all
 * current values to the views together, so several setters called in a row are all seen by the
 * next bind.
 */
package bindings

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import homemodels.HomeTileHeader

/**
 * Binding of sf_list_item_home_content, a home tile: its title, its list, and "show all", shown when the tile
 * holds more than maxCount items, which hands the header to the callback.
 */
class ContentItemBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    /**
     * The root itself must be a ConstraintLayout, or this cast fails when the binding is built.
     */
    @JvmField val parentLayout: ConstraintLayout = root as ConstraintLayout
    @JvmField val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    @JvmField val txtShowAll: TextView = root.findViewById(R.id.txtShowAll)
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    @JvmField val view1: View = root.findViewById(R.id.view1)
    @JvmField val txtShowAllBottom: TextView = root.findViewById(R.id.txtShowAllBottom)
    var mTitle: String? = null
    var mHeader: HomeTileHeader? = null
    var mCallback: IRecyclerViewClickListener? = null
    var mItemCount: Int? = null
    var mMaxCount = 0

    /**
     * Starts true, so hasPendingBindings reports work before the first bind.
     */
    private var dirty = true

    init { setRootTag(root) }

    fun setTitle(title: String?) { mTitle = title; invalidateAll() }
    fun setHeader(header: HomeTileHeader?) { mHeader = header; invalidateAll() }
    fun setCallback(callback: IRecyclerViewClickListener?) { mCallback = callback; invalidateAll() }
    fun setItemCount(count: Int?) { mItemCount = count; invalidateAll() }
    fun setMaxCount(count: Int) { mMaxCount = count; invalidateAll() }

    override fun executeBindings() {
        dirty = false
        txtTitle.text = mTitle
        // A null count counts as 0. For example, count 5 with max 4 shows "show all", and count 4
        // with max 4 hides it.
        txtShowAll.visibility = if ((mItemCount ?: 0) > mMaxCount) View.VISIBLE else View.GONE
        // Both show-all views report the same header. The listeners read mCallback and mHeader
        // when tapped, not when bound.
        txtShowAll.setOnClickListener { mCallback?.onItemClick(mHeader) }
        txtShowAllBottom.setOnClickListener { mCallback?.onItemClick(mHeader) }
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
