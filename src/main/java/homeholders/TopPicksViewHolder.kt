package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.ContentTabBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.model.ui_model.RecommendationSection
import contentlist.ContentListAdapter
import homemodels.HomeTileHeader

/** The top picks row of the b1 home: recommended and popular content. */
class TopPicksViewHolder(val binding: ContentTabBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    var contentAdapter: ContentListAdapter? = null

    /** Shows the recommended or the popular list (view type [viewType]: 17 recommended, 15 popular) under [title]. */
    fun showList(section: RecommendationSection, recommended: Boolean, viewType: Int, title: String) {
        val list = if (recommended) section.recommended else section.popular
        binding.setCallback(listener)
        binding.setHeader(HomeTileHeader(viewType = viewType, items = list, title = title))
        if (contentAdapter == null) {
            binding.recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(binding.root.context)
            contentAdapter = ContentListAdapter(listener, 0)
            binding.recyclerView.adapter = contentAdapter
        }
        contentAdapter?.setContentList(list.orEmpty())
    }
}
