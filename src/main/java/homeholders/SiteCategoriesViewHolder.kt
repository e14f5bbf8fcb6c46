/*
 * Holds the site categories tile's binding, listener and a category adapter slot that starts null
 * and is set from outside.
 */
package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentItemBinding
import categories.CategoryAdapter
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** The site categories tile of the b1 home. */
class SiteCategoriesViewHolder(val binding: ContentItemBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var categoryAdapter: CategoryAdapter? = null
}
