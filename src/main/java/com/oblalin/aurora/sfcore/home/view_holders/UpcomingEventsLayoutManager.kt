package com.oblalin.aurora.sfcore.home.view_holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
import homeholders.UpcomingEventsViewHolder

/** The upcoming events row: one event after another, sideways. */
class UpcomingEventsLayoutManager(val holder: UpcomingEventsViewHolder, val section: ListSection) :
    LinearLayoutManager(holder.binding.root.context, RecyclerView.HORIZONTAL, false)
