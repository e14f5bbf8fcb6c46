package carousel

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import tiles.ItemRowAdapter

/** The carousel's items (kind 0 mobile, 1 showcase, 2 standard) and the carousel's state. */
class CarouselAdapter(
    callback: IRecyclerViewClickListener?,
    val sharedSpanListener: SharedPostSpan.SharedSpanClickInterface?,
    val kind: Int,
) : ItemRowAdapter(callback) {
    var state = 0

    fun setItems(state: Int, list: List<Any?>) {
        this.state = state
        setItems(list)
    }
}
