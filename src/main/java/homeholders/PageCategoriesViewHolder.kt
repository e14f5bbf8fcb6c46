package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import categories.CategoryAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The page categories tile of a b1 site dashboard. */
class PageCategoriesViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var categoryAdapter: CategoryAdapter? = null
}
