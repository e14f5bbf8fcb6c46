package com.oblalin.aurora.sfcore.views

/** Receives the item of a list row that was tapped. */
interface IRecyclerViewClickListener<T> {
    fun onItemClick(item: T?)
}
