package com.oblalin.aurora.commons.views

/** Click callback of list rows: by row position and action tag, or by the clicked item. */
interface IRecyclerViewClickListener {
    fun onItemClick(position: Int, tag: String) {}

    fun onItemClick(itemObject: Any?) {}
}
