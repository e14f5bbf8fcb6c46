package tiles

import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

/** A content tile's items (kind 0 must-read and on-boarding, 1 upcoming events). */
class TileContentAdapter(callback: IRecyclerViewClickListener?, val kind: Int) : ItemRowAdapter(callback)
