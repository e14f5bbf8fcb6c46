/*
 * Binds a list tile vertically, showing at most five of its items. Subclasses call show with their
 * own view type for the "show all" header; bind here passes 10.
 */
package homeholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import contentlist.ContentListAdapter
import homemodels.HomeTileHeader

/** The links tile of the b1 home. */
open class SiteLinksViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: ContentListAdapter? = null

    fun bind(tile: HomeTileData) = show(tile, 10)

    /** Shows the tile's first five items; its "show all" opens it as view type [viewType]. */
    protected fun show(tile: HomeTileData, viewType: Int) {
        binding.setTitle(tile.title)
        binding.setHeader(HomeTileHeader(viewType = viewType, items = tile.items, title = tile.title, id = tile.id, type = tile.type))
        binding.setCallback(listener)
        // The binding gets the full item count next to the cap of five, with null items counting
        // as 0.
        binding.setItemCount(tile.items?.size ?: 0)
        binding.setMaxCount(5)
        // The layout manager and adapter are made on the first bind only, so rebinding a recycled
        // holder just swaps the list.
        if (contentAdapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            contentAdapter = ContentListAdapter(listener, 2)
            binding.recyclerView.adapter = contentAdapter
        }
        // For example, eight items show the first five, and null items show none.
        contentAdapter?.setContentList(tile.items.orEmpty().take(5))
    }
}
