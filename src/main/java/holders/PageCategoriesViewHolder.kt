package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemHomeContentBinding
import categories.CategoryAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A site dashboard's page categories tile (section type "page_categories"). */
class PageCategoriesViewHolder(val binding: ListItemHomeContentBinding, val callback: IRecyclerViewClickListener) :
    RecyclerView.ViewHolder(binding.root) {
    var adapter: CategoryAdapter? = null
}
