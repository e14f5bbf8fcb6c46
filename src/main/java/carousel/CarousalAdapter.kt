package carousel

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan
import contentlist.ContentListAdapter

/** The b1 home carousel's items ([style] 0 default, 1 showcase, 2 standard); [state] 5 marks a reload from the start. */
class CarousalAdapter(
    callback: IRecyclerViewClickListener,
    val sharedSpanClickInterface: SharedPostSpan.SharedSpanClickInterface,
    val style: Int
) : ContentListAdapter(callback, 0) {
    var state = 0

    fun setCarousalItems(state: Int, items: List<HomeCarousalEntity>) {
        this.state = state
        setContentList(items)
    }
}
