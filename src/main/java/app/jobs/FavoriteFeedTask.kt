package app.jobs

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment

/** Kind 1: after a post was unfavourited, the favourites feed reloads without it. */
class FavoriteFeedTask(private val fragment: FeedFragment, private val isFavorite: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 1 && !isFavorite && fragment.isAdded && fragment.isFavoriteFeed) fragment.refreshFeed()
    }
}
