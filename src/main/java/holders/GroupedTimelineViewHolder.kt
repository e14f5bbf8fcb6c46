/*
 * Keeps the latest content row's binding and click callback; its adapter stays null until
 * assigned, since this class never creates one.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import latest.LatestContentAdapter

/** The home's latest content tile (row 4). */
class GroupedTimelineViewHolder(val binding: ListItemHomeContentBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var adapter: LatestContentAdapter? = null
}
