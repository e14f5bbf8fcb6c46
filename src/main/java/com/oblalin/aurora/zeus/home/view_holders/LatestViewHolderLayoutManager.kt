package com.oblalin.aurora.zeus.home.view_holders

import androidx.recyclerview.widget.LinearLayoutManager
import holders.GroupedTimelineViewHolder
import models.ContentListModel

/** The latest content tile's list: laid out in full inside the home's list, so it does not scroll itself. */
class LatestViewHolderLayoutManager(val shownCount: Int, val model: ContentListModel, holder: GroupedTimelineViewHolder) :
    LinearLayoutManager(holder.binding.root.context) {
    override fun canScrollVertically() = false
}
