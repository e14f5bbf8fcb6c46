package pagesupport

import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import app.content.ContentTracker
import com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentData
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.softbanksbgi.R
import likes.LikeEvent

/**
 * The page screen's view-model observers: 0 the loaded page and 1 the shared content (shown), 2 a message on who may
 * act on it (a toast), 3 the settings menu (rebuilt), 4 and 5 the album's shown media, 6 the header's, 9 the album
 * grid's and 10 the author row's visibility, 7 the comment count, 8 the poll's visibility, 11 a load error, 12 the
 * user's sentiment rating (its results offered) and 13 the ratings that an answer's reply brings (kept as the rating).
 */
class PageDetailObserver(private val fragment: PageDetailFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (!fragment.isAdded) return
        when (kind) {
            0, 1 -> (value as? PageDetailModel)?.let { showPage(it) }
            2 -> (value as? CharSequence)?.takeIf { it.isNotEmpty() }?.let { Toast.makeText(fragment.requireContext(), it, Toast.LENGTH_LONG).show() }
            3 -> fragment.activity?.invalidateOptionsMenu()
            4, 5 -> (value as? List<*>)?.let { fragment.albumAdapter?.updateItems(ArrayList(it)) }
            6 -> visibility(value, fragment.binding.header.root)
            7 -> (value as? Int)?.let { fragment.updateCommentCount(it) }
            8 -> visibility(value, fragment.findViewByIdCached(R.id.optionsRecycerView))
            9 -> visibility(value, fragment.findViewByIdCached(R.id.gridView))
            10 -> visibility(value, fragment.findViewByIdCached(R.id.userLayout))
            12 -> if (value != null) fragment.findViewByIdCached(R.id.viewResultsButton)?.visibility = View.VISIBLE
            13 -> (value as? SentimentData)?.let { fragment.viewModel.sentimentState.value = it }
            else -> if (value != null) {
                stopRefreshing()
                fragment.viewModel.errorViewVisibility.value = View.VISIBLE
            }
        }
    }

    private fun visibility(value: Any?, view: View?) {
        if (value is Int && view != null) view.visibility = value
    }

    private fun stopRefreshing() {
        (fragment.findViewByIdCached(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout?)?.isRefreshing = false
        if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
    }

    /** Shows the loaded page: its body in the web view, its comment count and its likes. */
    private fun showPage(page: PageDetailModel) {
        stopRefreshing()
        fragment.result = page
        if (!fragment.isContentLoaded) (fragment.lazyValue.value as ContentTracker).track(fragment.arguments?.getString("utm_source"), page.site?.siteId, page.contentId, page.type)
        fragment.isContentLoaded = true
        fragment.updateCommentCount(page.postCount)
        // The like bar as the reply has it; updateLikeUi counts one on (or off) from the shown count, so it starts one off.
        (fragment.findViewByIdCached(R.id.likeCount) as TextView?)?.text = (page.likeCount + if (page.isLiked) -1 else 1).toString()
        fragment.updateLikeUi(LikeEvent().apply { contentId = page.contentId; isLiked = page.isLiked })
        (fragment.findViewByIdCached(R.id.webView) as AdvancedWebView?)?.loadDataWithBaseURL(null, page.body ?: "", "text/html", "UTF-8", null)
        // An album takes more media: its button opens the album upload screen (its result loads the page again).
        fragment.findViewByIdCached(R.id.addAlbumMediaButton)?.let { button ->
            button.visibility = if (page.type == "album") View.VISIBLE else View.GONE
            button.setOnClickListener { fragment.launchAlbumAttachment(0) }
        }
    }
}
