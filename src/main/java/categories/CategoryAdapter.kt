package categories

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import tiles.ItemRowAdapter

/** A categories tile's categories (kind 1 page categories, 2 site categories). */
class CategoryAdapter(callback: IRecyclerViewClickListener?, val kind: Int) : ItemRowAdapter(callback) {
    fun setCategories(list: List<Any?>) = setItems(list)
}
