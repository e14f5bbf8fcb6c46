package com.oblalin.aurora.zeus.navigation_drawer

import com.oblalin.aurora.zeus.model.feed.FeedPostRequest

/** The backend type 2 feed screen, as its rows and their click handlers hand it on. */
interface FeedListener {
    /** The row's reactions were tapped: the screen lists who reacted to [post]. */
    fun showPeopleReactions(post: FeedPostRequest)

    /** [post] was liked ([isLike]) or unliked from the row at [position]: the screen sends it and clears the post's pending flag. */
    fun feedItemLikeClick(position: Int, post: FeedPostRequest, isLike: Boolean, comingFrom: app.dialogs.FeedEntryPoint)
}
