package com.oblalin.aurora.sfcore.home.view_holders

import androidx.recyclerview.widget.GridLayoutManager
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import homeholders.TilesContentViewHolder

/** A content tile's grid: [spanCount] columns (at least one). */
class TilesContentLayoutManager(spanCount: Int, val tile: HomeTileData, val holder: TilesContentViewHolder) :
    GridLayoutManager(holder.binding.root.context, maxOf(spanCount, 1))
