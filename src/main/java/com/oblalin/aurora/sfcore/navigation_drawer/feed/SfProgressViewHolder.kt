package com.oblalin.aurora.sfcore.navigation_drawer.feed

import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** Pulling the feed down reloads it from the first page. */
class SfProgressViewHolder(private val fragment: FeedFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.refreshFeed()

    override fun onRefreshDistance(distance: Int, rate: Float) {}
}
