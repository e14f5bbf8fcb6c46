package com.oblalin.aurora.sfcore.home.view_holders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The nominations tile's row: its [items] one after another, sideways. */
class NominationLayoutManager(val items: List<Any?>) : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false)
