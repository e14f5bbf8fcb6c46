package holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentTabBinding
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import models.MustReadTabModel
import tiles.TileContentAdapter

/** The must-read and on-boarding tile (row 2): tab 0 shows the must-reads (tile type 14), tab 1 the on-boarding (16). */
class MustReadTabViewHolder(val binding: ListItemHomeContentTabBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var adapter: TileContentAdapter? = null

    fun onTabClick(item: MustReadTabModel, tab: Int) {
        binding.txtTab1.isSelected = tab == 0
        binding.txtTab2.isSelected = tab == 1
        if (tab == 0) bindContent(binding.sectionId ?: "", 14, item.mustRead) else bindContent(binding.sectionId ?: "", 16, item.onBoarding)
    }

    /** Shows [items] (at most the tab count) as section [sectionId] of tile type [tileType]. */
    fun bindContent(sectionId: String, tileType: Int, items: List<ContentEntity>?) {
        binding.setSectionId(sectionId)
        if (adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            adapter = TileContentAdapter(callback, 0).also { binding.recyclerView.adapter = it }
        }
        adapter?.setItems(items.orEmpty().take(binding.tabCount).map { it.also { e -> e.tileType = tileType } })
    }
}
