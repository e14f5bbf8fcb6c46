package com.oblalin.aurora.zeus.home.view_holders

import androidx.recyclerview.widget.GridLayoutManager
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
import holders.TilesLinkViewHolder

/** A links tile shown as tiles: two a row, laid out in full inside the home's list. */
class TilesLinkLayoutManager(holder: TilesLinkViewHolder, val section: HomeSectionModel) : GridLayoutManager(holder.binding.root.context, 2) {
    override fun canScrollVertically() = false
}
