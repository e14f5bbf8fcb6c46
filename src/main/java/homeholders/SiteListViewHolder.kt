package homeholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import contentlist.ContentListAdapter
import homemodels.HomeTileHeader

/** The sites tile of the b1 home; [position] is its row. */
class SiteListViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: ContentListAdapter? = null

    fun bind(tile: HomeTileData, position: Int) {
        binding.setTitle(tile.title)
        binding.setHeader(HomeTileHeader(viewType = 12, items = tile.items, title = tile.title, id = tile.id, type = tile.type))
        binding.setCallback(listener)
        binding.setItemCount(tile.items?.size ?: 0)
        binding.setMaxCount(5)
        if (contentAdapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            contentAdapter = ContentListAdapter(listener, 2)
            binding.recyclerView.adapter = contentAdapter
        }
        contentAdapter?.setContentList(tile.items.orEmpty().take(5))
    }
}
