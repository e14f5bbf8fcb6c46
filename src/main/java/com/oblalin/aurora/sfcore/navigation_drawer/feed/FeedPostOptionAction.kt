package com.oblalin.aurora.sfcore.navigation_drawer.feed

import com.oblalin.aurora.sfcore.model.feed.FeedItem

/** The b1 feed's post options for a row's post ([type] says which row kind asks; [position] -1 when the row does not know it). */
fun interface FeedPostOptionAction {
    fun onPostOptionClicked(type: Int, item: FeedItem, position: Int)
}
