package contentlist

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import tiles.ItemRowAdapter

/** The rows of a b1 home list (kind 0 content, 1 events, 2 links, sites or people); a tapped row hands its item to the callback. */
open class ContentListAdapter(callback: IRecyclerViewClickListener?, val kind: Int) : ItemRowAdapter(callback) {
    fun setContentList(list: List<Any?>) = setItems(list)

    /** Where [refresh] reads the rows from. */
    var source: (() -> List<Any?>)? = null

    fun refresh() { source?.let { setItems(it()) } }
}
