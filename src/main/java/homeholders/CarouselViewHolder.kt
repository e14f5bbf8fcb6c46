package homeholders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.CarouselBinding
import carousel.CarousalAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan

/** The b1 home carousel's row: an adapter per layout style, and the last visible item the arrows step from. */
class CarouselViewHolder(
    val binding: CarouselBinding,
    val listener: IRecyclerViewClickListener,
    val context: Context,
    val sharedSpanClickInterface: SharedPostSpan.SharedSpanClickInterface
) : RecyclerView.ViewHolder(binding.root) {
    var standardAdapter: CarousalAdapter? = null
    var showcaseAdapter: CarousalAdapter? = null
    var defaultAdapter: CarousalAdapter? = null
    var lastVisiblePosition = 0

    /** The carousel scrolls sideways, one item after another. */
    fun setupLayoutManager(recyclerView: RecyclerView, itemCount: Int) {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.setItemViewCacheSize(itemCount)
    }

    /** Steps the carousel by [step] items from the last visible one, within its [itemCount] items. */
    fun step(step: Int, itemCount: Int) {
        lastVisiblePosition = (lastVisiblePosition + step).coerceIn(0, maxOf(itemCount - 1, 0))
        binding.recyclerViewCarousal.smoothScrollToPosition(lastVisiblePosition)
    }
}
