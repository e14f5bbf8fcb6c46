package com.oblalin.aurora.sfcore.home.view_holders

import androidx.recyclerview.widget.GridLayoutManager
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
import homeholders.GroupedTimelineViewHolder

/** The latest content row's grid: [spanCount] columns (at least one). */
class LatestLayoutManager(spanCount: Int, val section: ListSection, val holder: GroupedTimelineViewHolder) :
    GridLayoutManager(holder.binding.root.context, maxOf(spanCount, 1))
