/*
 * Both setters store their value and call invalidateAll, which raises the dirty flag and requests
 * a rebind. executeBindings then lowers the flag, writes the header and attaches a click handler
 * that holds the data and listener of that moment.
 */
package app.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import models.ShowAllData

/** Binding of layout/list_item_show_all, a list's closing "show all" tile: it shows the list's header and hands its ShowAllData to the click listener. */
class ListItemShowAllBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 0) {
    @JvmField val showAllView: View = root.findViewById(R.id.showAllView)
    private val header: TextView = root.findViewById(R.id.txtHeader)
    private var clickListener: IRecyclerViewClickListener? = null
    private var showAllData: ShowAllData? = null
    /**
     * True from construction, so the first pending-bindings pass binds even before any setter
     * runs.
     */
    private var dirty = true

    init {
        setRootTag(root)
    }

    fun setClickListener(clickListener: IRecyclerViewClickListener?) { this.clickListener = clickListener; invalidateAll() }
    fun setShowAllData(showAllData: ShowAllData?) { this.showAllData = showAllData; invalidateAll() }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { dirty }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {
        synchronized(this) { dirty = false }
        val data = showAllData
        val listener = clickListener
        // A null ShowAllData or a null header shows empty text.
        header.text = data?.header.orEmpty()
        // The tap passes the captured data, which may be null, and does nothing without a
        // listener.
        showAllView.setOnClickListener { listener?.onItemClick(data) }
    }
}
