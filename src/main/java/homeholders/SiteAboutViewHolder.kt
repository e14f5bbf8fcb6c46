package homeholders

import androidx.recyclerview.widget.RecyclerView
import bindings.SiteAboutBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData

/** The about tile of a b1 site dashboard: its title and the site's description. */
class SiteAboutViewHolder(val binding: SiteAboutBinding, val listener: IRecyclerViewClickListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(tile: HomeTileData) {
        binding.txtTitle.text = tile.title
        binding.txtAbout.text = tile.items?.firstOrNull()?.summary
    }
}
