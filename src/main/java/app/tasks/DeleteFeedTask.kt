package app.tasks

import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment

/** Kind 3: after a post was deleted, it leaves the feed (and an emptied feed shows its empty message). */
class DeleteFeedTask(private val kind: Int, private val fragment: FeedFragment, private val feedId: String) : Runnable {
    override fun run() {
        if (kind != 3 || !fragment.isAdded) return
        val items = fragment.feedItems ?: return
        val index = items.indexOfFirst { it.id == feedId }
        if (index < 0) return
        items.removeAt(index)
        fragment.feedAdapter?.notifyItemRemoved(index)
        if (items.isEmpty() || items.size == 1 && items[0].postType.equals("writepost", ignoreCase = true)) fragment.showEmptyMessage()
    }
}
