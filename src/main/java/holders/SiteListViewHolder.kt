/*
 * Binds a sites section: its title, show-all data with the full item list, the item count and a
 * span of four, then lists at most four sites vertically.
 */
package holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
import com.simpplr.cb.softbanksbgi.R
import models.ShowAllData
import tiles.ItemRowAdapter

/** A dashboard sites tile (section type "sites"): the tile's sites, at most four, with "show all" past them. */
class SiteListViewHolder(val callback: IRecyclerViewClickListener, val binding: ListItemHomeContentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private val adapter = ItemRowAdapter(callback)

    fun bind(data: HomeSectionModel, position: Int) {
        // The blank title is replaced in the model itself, so the show-all data below carries the
        // sites label too.
        if (data.title.isBlank()) data.title = binding.root.context.getString(R.string.navigation_sites)
        binding.setTitle(data.title)
        binding.setShowAllData(ShowAllData(12, data = data.items, title = data.title, id = data.id, variant = data.type))
        binding.setCallback(callback)
        // The count is of all items, not the four shown: seven sites set 7 here.
        binding.setItemCount(data.items?.size ?: 0)
        binding.setSpanCount(4)
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
            binding.recyclerView.adapter = adapter
        }
        // take(4) keeps the first four, or fewer; a null list shows nothing.
        adapter.setItems(data.items.orEmpty().take(4))
    }
}
