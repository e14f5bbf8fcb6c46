package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import tiles.TileContentAdapter

/** A content tile of the b1 home, in a grid. */
class TilesContentViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: TileContentAdapter? = null
}
