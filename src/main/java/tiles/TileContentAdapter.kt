package tiles

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A content tile's items (kind 0 must-read and on-boarding, 1 upcoming events). */
class TileContentAdapter(callback: IRecyclerViewClickListener?, val kind: Int) : ItemRowAdapter(callback) {
    /** The b1 home's tile adapter, kept with the [header] of the tile it shows. */
    var header: homemodels.HomeTileHeader? = null

    constructor(callback: IRecyclerViewClickListener?, header: homemodels.HomeTileHeader) : this(callback, 0) { this.header = header }

    fun setItems(list: List<Any?>, header: homemodels.HomeTileHeader) {
        this.header = header
        setItems(list)
    }
}
