package com.oblalin.aurora.sfcore.navigation_drawer.feed

import com.oblalin.aurora.sfcore.model.feed.FeedItem
import io.reactivex.functions.Consumer

/**
 * The feed screen's bus subscribers, by kind: 0 a post or content changed state (FeedRefreshEvent),
 * 5 a content changed (ContentUpdateEvent), 6 a post was (un)favourited (FavoriteEvent): the
 * favourites feed reloads, now if it shows or else when it next shows; 2 whether the user may post changed;
 * 3 a post's replies changed (FeedEditBus): its row shows the new replies and count.
 */
class EventConsumer(private val fragment: FeedFragment, private val kind: Int) : Consumer<Any?> {
    override fun accept(event: Any?) {
        when (kind) {
            0, 5, 6 -> if (fragment.isFavoriteFeed) {
                if (fragment.isAdded && fragment.isFeedVisible()) fragment.refreshFeed() else fragment.pendingRefresh = true
            }
            2 -> if (event is Boolean) fragment.canPost = event
            3 -> if (event is FeedItem) fragment.feedItems?.let { items ->
                val index = items.indexOfFirst { it.id != null && it.id == event.id }
                if (index >= 0) {
                    items[index].recentComments = event.recentComments
                    fragment.feedAdapter?.notifyItemChanged(index)
                }
            }
        }
    }
}
