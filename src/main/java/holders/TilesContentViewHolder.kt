/*
 * Keeps a content tile's binding and click callback; its adapter stays null until assigned, since
 * this class never creates one.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import latest.LatestContentAdapter

/** A dashboard content tile (section type "content"). */
class TilesContentViewHolder(val binding: ListItemHomeContentBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var adapter: LatestContentAdapter? = null
}
