package holders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.CarouselBinding
import carousel.CarouselAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan

/** The home carousel's row; [firstVisibleItem] is the item the arrows step from. Each carousel layout keeps its own adapter. */
class CarouselViewHolder(
    val binding: CarouselBinding,
    val callback: IRecyclerViewClickListener? = null,
    val context: Context = binding.root.context,
    val sharedSpanListener: SharedPostSpan.SharedSpanClickInterface? = null,
) : RecyclerView.ViewHolder(binding.root) {
    var firstVisibleItem: Int = 0
    var standardAdapter: CarouselAdapter? = null
    var showcaseAdapter: CarouselAdapter? = null
    var defaultAdapter: CarouselAdapter? = null

    /** Lays [recyclerView]'s [count] items out in one row. */
    fun configureRecycler(recyclerView: RecyclerView, count: Int) {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }
}
