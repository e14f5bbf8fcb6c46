/*
 * Binds a people tile to a vertical list through one row adapter made with the click callback,
 * showing the new hires when there are any and otherwise the celebration entries.
 */
package holders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso
import models.NewHireCelebrationModel
import tiles.ItemRowAdapter

/** A new hires or celebrations tile: the new hires, or else the people celebrating. */
class NewHireCelebrationViewHolder(val binding: ListItemHomeContentBinding, val callback: IRecyclerViewClickListener, val context: Context, val picasso: Picasso) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Made once per holder, so a recycled holder keeps this adapter and only its items change.
     */
    private val adapter = ItemRowAdapter(callback)

    fun bind(data: NewHireCelebrationModel) {
        // Only the first bind installs the layout manager and adapter.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
        // An empty or null new-hire list falls back: new hires [] with celebrations [a, b] shows a
        // and b; both null shows nothing.
        adapter.setItems(data.newHireData?.takeIf { it.isNotEmpty() } ?: data.celebrationData.orEmpty())
    }
}
