package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.view.View
import androidx.lifecycle.Observer
import app.result.ApiResult
import com.oblalin.aurora.sfcore.model.feed.FeedResult

/**
 * The feed screen's observers, by kind: 3 a like or unlike answered (the row's post takes the new
 * state), 7 a feed page arrived (or failed), 8 the all tab's count, 9 the all tab asks for a refresh;
 * 6, 14 and 16 a report, a recognition post or a question delete failed (its error is shown).
 */
class PageRepository(private val fragment: FeedFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> onPostAction(value as ApiResult<*>? ?: return)
            7 -> onFeedPage(value as ApiResult<*>? ?: return)
            8 -> (value as Int?)?.let { fragment.setCounterValue(it) }
            9 -> if (value == true) fragment.refreshFeed()
            6, 14, 16 -> if (value is Throwable) fragment.showError(value, 1, null, null, null)
        }
    }

    private fun onFeedPage(result: ApiResult<*>) {
        val success = result.success
        if (success != null) {
            val page = success.body as FeedResult?
            fragment.pageToken = success.nextPageToken as String?
            fragment.populateFeed(page?.listOfItems, fragment.isInitialLoad)
            fragment.isInitialLoad = false
            return
        }
        fragment.isLoading = false
        fragment.hideShimmer()
        fragment.swipeRefreshLayout?.isRefreshing = false
        fragment.paginationListener?.canLoadMore = false
        val cause = result.failure?.throwable ?: Throwable(result.error?.message ?: "ERROR_SERVICE_NOT_AVAILABLE")
        val items = fragment.feedItems ?: return
        if (items.isEmpty()) fragment.recyclerView?.visibility = View.GONE
        fragment.showError(cause, items.size, fragment.noDataLayout, fragment.noDataTitleView, fragment.noDataMessageView)
    }

    private fun onPostAction(result: ApiResult<*>) {
        val params = result.success?.requestParams ?: return
        if (params["request"] != "likeFeed") return
        val position = params["adapterPosition"] as Int? ?: return
        val item = fragment.feedItems?.getOrNull(position) ?: return
        val liked = params["isLiked"] == true
        if (item.isLiked != liked) {
            item.isLiked = liked
            item.likeCount = (item.likeCount + if (liked) 1 else -1).coerceAtLeast(0)
        }
        fragment.feedAdapter?.notifyItemChanged(position)
    }
}
