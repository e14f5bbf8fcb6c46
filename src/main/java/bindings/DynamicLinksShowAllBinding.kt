/*
 * Exposes the show-all list and its pull-to-refresh wrapper for the links screen.
 */
package bindings

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.simpplr.cb.softbanksbgi.R

/** Binding of sf_fragment_dynamic_links_show_all: a links tile's whole list, pulled to refresh. */
class DynamicLinksShowAllBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 1) {
    /**
     * The layout's root must itself be the SwipeRefreshLayout, or this cast fails on creation.
     */
    @JvmField val swipeRefresh: SwipeRefreshLayout = root as SwipeRefreshLayout
    @JvmField val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
}
