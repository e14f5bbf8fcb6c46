package app.util2

import android.view.View
import app.feed.Section
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedAdapter

/** A b1 feed row's click, by [type]: 1 opens the post's replies through the feed screen. */
class FeedItemClickListener(val type: Int, val holder: Any?, val item: FeedItem, val from: Section?, val feed: FeedAdapter.FeedListener) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (type == 1) feed.redirecToReply(item, false)
    }
}
