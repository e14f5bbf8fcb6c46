package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R

/**
 * The replies of one b1 feed post: the post (author and text) and each reply under it.
 * [upVote] asks for the screen to open ready to reply; the site and content type say where the post lives.
 */
class ReplyFragment(
    val upVote: Boolean = false,
    val siteIds: String? = null,
    val feedItem: FeedItem? = null,
    val originalSiteId: String? = null,
    val contentType: String? = null
) : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val post = inflater.inflate(R.layout.sf_feed_post_row, list, false)
        post.findViewById<TextView>(R.id.feedAuthorName).text = feedItem?.authoredBy?.name ?: ""
        post.findViewById<TextView>(R.id.feedBody).text = html(feedItem?.body)
        post.findViewById<View>(R.id.feedActions).visibility = View.GONE
        list.addView(post)
        for (reply in feedItem?.recentComments?.listOfRecentComments.orEmpty()) {
            list.addView(TextView(context).apply {
                setPadding(64, 16, 32, 16)
                text = HtmlCompat.fromHtml("<b>" + (reply.authoredBy?.name ?: "") + "</b><br/>" + (reply.body ?: ""), HtmlCompat.FROM_HTML_MODE_COMPACT)
            })
        }
        return ScrollView(context).apply {
            setBackgroundColor(context.getColor(R.color.white))
            addView(list)
        }
    }

    private fun html(text: String?) = HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
}
