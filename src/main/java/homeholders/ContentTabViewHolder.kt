package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentTabBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import contentlist.ContentListAdapter
import homemodels.HomeTileHeader

/** The must-read and on-boarding row of the b1 home. */
class ContentTabViewHolder(val binding: ContentTabBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: ContentListAdapter? = null

    /** Shows [list] (view type [viewType]: 14 must-read, 16 on-boarding), whose "show all" opens it under [title]. */
    fun showContent(title: String, viewType: Int, list: List<ContentEntity>?) {
        binding.setHeader(HomeTileHeader(viewType = viewType, items = list, title = title))
        contentAdapter?.setContentList(list.orEmpty())
    }
}
