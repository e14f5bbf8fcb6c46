package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import tiles.TileContentAdapter

/** The latest content row of the b1 home, grouped in a grid. */
class GroupedTimelineViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: TileContentAdapter? = null
}
