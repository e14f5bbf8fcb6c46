package com.oblalin.aurora.zeus.navigation_drawer.Feed

/** The backend type 2 feed screen's post options, for the post at the given row. */
interface FeedPostOptionAction {
    fun favoriteUnFavoriteFeed(position: Int)

    fun deleteFeedPost(position: Int)
}
