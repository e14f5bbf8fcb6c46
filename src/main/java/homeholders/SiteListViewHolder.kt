package homeholders

import bindings.ContentItemBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData

/** The sites tile of the b1 home; [position] is its row. */
class SiteListViewHolder(binding: ContentItemBinding, listener: IRecyclerViewClickListener) : SiteLinksViewHolder(binding, listener) {
    fun bind(tile: HomeTileData, position: Int) = show(tile, 12)
}
