package com.oblalin.aurora.zeus.home.view_holders

import androidx.recyclerview.widget.LinearLayoutManager
import holders.UpcomingEventsViewHolder
import models.ContentListModel

/** The upcoming events tile's list: laid out in full inside the home's list, so it does not scroll itself. */
class UpcomingLayoutManager(holder: UpcomingEventsViewHolder, val model: ContentListModel) : LinearLayoutManager(holder.binding.root.context) {
    override fun canScrollVertically() = false
}
