package latest

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import models.ShowAllData
import tiles.ItemRowAdapter

/** A content list tile's items, with the tile's show-all data. */
class LatestContentAdapter(callback: IRecyclerViewClickListener?, var showAllData: ShowAllData) : ItemRowAdapter(callback) {
    fun setItems(list: List<Any?>, showAllData: ShowAllData) {
        this.showAllData = showAllData
        setItems(list)
    }
}
