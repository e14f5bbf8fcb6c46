/*
 * Keeps a site categories tile's click callback and binding; its category adapter stays null until
 * assigned, since this class never creates one.
 */
package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import categories.CategoryAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A dashboard site categories tile (section type "site_categories"). */
class SiteCategoriesViewHolder(val callback: IRecyclerViewClickListener, val binding: ListItemHomeContentBinding) :
    RecyclerView.ViewHolder(binding.root) {
    var adapter: CategoryAdapter? = null
}
