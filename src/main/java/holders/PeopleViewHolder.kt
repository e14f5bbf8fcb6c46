/*
 * Binds a people section to its title and a vertical list of its items, through one row adapter
 * the holder keeps across binds.
 */
package holders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomePeopleBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
import com.squareup.picasso.Picasso
import tiles.ItemRowAdapter

/** A dashboard people tile (section type "people"): its title and its people. */
class PeopleViewHolder(val binding: ListItemHomePeopleBinding, val callback: IRecyclerViewClickListener, val picasso: Picasso, val context: Context) :
    RecyclerView.ViewHolder(binding.root) {
    private val adapter = ItemRowAdapter(callback)

    fun bind(data: HomeSectionModel) {
        binding.titleText.text = data.title
        // The layout manager and adapter go in on the first bind only; later binds just replace
        // the items.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
        // A null item list shows as an empty list.
        adapter.setItems(data.items.orEmpty())
    }
}
