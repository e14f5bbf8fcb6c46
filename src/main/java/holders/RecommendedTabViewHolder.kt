package holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentTabBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import models.RecommendedTabModel
import tiles.TileContentAdapter

/** The top picks tile (row 3): tab 0 shows the recommended content (tile type 17), tab 1 the popular (15). */
class RecommendedTabViewHolder(val binding: ListItemHomeContentTabBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var adapter: TileContentAdapter? = null

    fun onTabClick(item: RecommendedTabModel, tab: Int) {
        binding.txtTab1.isSelected = tab == 0
        binding.txtTab2.isSelected = tab == 1
        if (tab == 0) bindContent(item, true, 17, binding.sectionId ?: "") else bindContent(item, false, 15, binding.sectionId ?: "")
    }

    /** Shows the recommended ([recommended]) or popular content, at most the tab count, as tile type [tileType]. */
    fun bindContent(item: RecommendedTabModel, recommended: Boolean, tileType: Int, sectionId: String) {
        binding.setSectionId(sectionId)
        if (adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            adapter = TileContentAdapter(callback, 0).also { binding.recyclerView.adapter = it }
        }
        val items = if (recommended) item.recommended else item.popular
        adapter?.setItems(items.orEmpty().take(binding.tabCount).map { it.also { e -> e.tileType = tileType } })
    }
}
