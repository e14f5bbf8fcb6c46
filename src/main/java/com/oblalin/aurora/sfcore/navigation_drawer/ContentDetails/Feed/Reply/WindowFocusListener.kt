package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.view.ViewTreeObserver
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment

/** Kind 1: the feed window regained focus (back from another screen): a refresh a favourite toggle deferred runs now. */
class WindowFocusListener(private val fragment: FeedFragment, private val kind: Int) : ViewTreeObserver.OnWindowFocusChangeListener {
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (kind == 1 && hasFocus && fragment.pendingRefresh && fragment.isAdded && fragment.isFeedVisible()) fragment.refreshFeed()
    }
}
