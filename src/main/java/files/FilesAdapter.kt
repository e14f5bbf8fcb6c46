package files

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import models.ShowAllData
import tiles.ItemRowAdapter

/** A links tile's links, as a list or (isTile) as tiles, with the tile's show-all data. */
class FilesAdapter(callback: IRecyclerViewClickListener?, val isTile: Boolean) : ItemRowAdapter(callback) {
    var showAllData: ShowAllData? = null
}
