package com.oblalin.aurora.zeus.navigation_drawer

import com.oblalin.aurora.zeus.model.feed.FeedPostRequest

/** The backend type 2 feed screen, as its rows and their click handlers hand it on. */
interface FeedListener {
    /** The row's reactions were tapped: the screen lists who reacted to [post]. */
    fun showPeopleReactions(post: FeedPostRequest)
}
