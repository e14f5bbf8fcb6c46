package pagesupport

import android.view.View
import android.widget.TextView
import app.events.ContentUpdateEvent
import app.events.FeedRefreshEvent
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.simpplr.cb.softbanksbgi.R
import likes.LikeEvent
import strings.StringUtils

/**
 * The page screen's bus and view-model handlers: 0 a lost connection (the no-connection message), 2 the topics
 * line, 5 a like from elsewhere (the like bar follows), 6 and 8 a change of this content or its feed, 3, 4, 7 and
 * 10 a change of the user, the content stream, a reload request or a site (the page is loaded again), 9 a new
 * comment count of this page, 11 an edit by another user (loaded again), 12 a load error (the error view shown),
 * 13 the shared loader (the progress dialog).
 */
class PageDetailAction(private val fragment: PageDetailFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (!fragment.isAdded) return null
        when (kind) {
            0 -> if (value == true) (fragment.activity as? NetworkActivity)?.let { StringUtils.showNetworkError("ERROR_INTERNETCONNECTION", it) }
            2 -> (fragment.findViewByIdCached(R.id.topicsTextView) as TextView?)?.let {
                it.text = value as? CharSequence
                it.visibility = if ((value as? CharSequence).isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            5 -> if (value is LikeEvent) fragment.updateLikeUi(value)
            6 -> if (value is ContentUpdateEvent && value.id == fragment.result.contentId) fragment.fetchContentDetails(false)
            8 -> if (value is FeedRefreshEvent && value.id == fragment.result.contentId) fragment.fetchContentDetails(false)
            9 -> if (value is Int) fragment.updateCommentCount(value)
            11 -> if (value == true) fragment.fetchContentDetails(false)
            12 -> if (value != null && value != false) fragment.viewModel.errorViewVisibility.value = View.VISIBLE
            13 -> if (value == true) fragment.progressDialog.show() else if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
            else -> fragment.fetchContentDetails(false)
        }
        return null
    }
}
