package com.oblalin.aurora.zeus.home.view_holders

import androidx.recyclerview.widget.LinearLayoutManager
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
import holders.TilesContentViewHolder

/** A content tile's list: laid out in full inside the home's list, so it does not scroll itself. */
class TilesContentLayoutManager(val shownCount: Int, val section: HomeSectionModel, holder: TilesContentViewHolder) :
    LinearLayoutManager(holder.binding.root.context) {
    override fun canScrollVertically() = false
}
