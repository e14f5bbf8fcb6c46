package helpers

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.Section
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter
import com.simpplr.cb.softbanksbgi.R
import network.NetworkUtils
import strings.StringUtils

/** The like control of a b1 feed row. */
object ThemeUtils {
    /**
     * A row's like control was tapped: its tag "likedempty" means not liked yet, so the tap likes. The row shows
     * the change at once and the feed screen sends it ([FeedAdapter.FeedListener.feedItemLikeClick]). Offline only
     * the connection error shows.
     */
    @JvmStatic
    fun handleLikeClick(position: Int, context: Context, item: FeedItem, likeImage: ImageView, comingFrom: Section?,
                        listener: FeedAdapter.FeedListener, likeCount: TextView) {
        if (!NetworkUtils.isNetworkAvailable()) {
            if (context is NetworkActivity) StringUtils.showNetworkError("ERROR_INTERNETCONNECTION", context)
            return
        }
        val id = item.id ?: return
        val isLike = likeImage.tag?.toString()?.contains("likedempty") ?: !item.isLiked
        item.isLiked = isLike
        item.likeCount = maxOf(0, item.likeCount + if (isLike) 1 else -1)
        likeImage.setImageResource(if (isLike) R.drawable.content_liked else R.drawable.content_like)
        likeImage.tag = if (isLike) "likedAdded" else "likedempty"
        likeCount.text = "${item.likeCount}"
        likeCount.visibility = if (item.likeCount > 0) View.VISIBLE else View.GONE
        listener.feedItemLikeClick(position, null, id, isLike)
    }
}
