package holders

import androidx.recyclerview.widget.RecyclerView
import bindings.ListItemSiteAboutBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel

/** A site dashboard's about tile: its title and the site's description (its first item's summary). */
class SiteAboutViewHolder(val binding: ListItemSiteAboutBinding, val callback: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(data: HomeSectionModel) {
        binding.titleText.text = data.title
        binding.aboutText.text = data.items?.firstOrNull()?.summary
    }
}
