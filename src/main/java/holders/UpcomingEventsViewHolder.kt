/*
 * Keeps the upcoming events tile's image loader, click callback and binding; its adapter stays
 * null until assigned, as this class never creates one.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso
import tiles.TileContentAdapter

/** The home's upcoming events tile (row 5). */
class UpcomingEventsViewHolder(val picasso: Picasso, val callback: IRecyclerViewClickListener, val binding: ListItemHomeContentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var adapter: TileContentAdapter? = null
}
