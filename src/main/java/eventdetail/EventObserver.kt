package eventdetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.analytics.AnalyticsEvent
import app.content.ContentTracker
import app.session.SessionPrefs
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.softbanksbgi.R
import likes.LikeEvent

/**
 * The event screen's view-model observers: 0 a like, 1 an approval and 10 a must-read mark (their buttons go),
 * 2 a rejection (the screen closes), 3 the favourite state, 4 the comment count, 5 the site and 6 the topics line,
 * 7 an RSVP and 9 a refresh request (loaded again), 8 the loaded event, 11 its translated body, 12 sentiment results.
 */
class EventObserver(private val fragment: EventDetailFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (!fragment.isAdded || value == null) return
        when (kind) {
            0 -> (value as? LikeEvent)?.let { fragment.updateLikeState(it) }
            1 -> if (value == true) listOf(R.id.approveButton, R.id.rejectButton).forEach { fragment.findCachedViewById(it)?.visibility = View.GONE }
            2 -> if (value == true) fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            3 -> (value as? Boolean)?.let { on -> (fragment.findCachedViewById(R.id.favriouiteImage) as? ImageView)?.apply {
                tag = if (on) "enabled" else "disabled"
                setImageResource(if (on) R.drawable.favourite_colour_28 else R.drawable.favourites_detail)
            } }
            4 -> (value as? Int)?.let { fragment.updateCommentCount(it) }
            5 -> (fragment.findCachedViewById(R.id.siteName) as? TextView)?.text = value as? CharSequence
            6 -> (fragment.findCachedViewById(R.id.topicsTextView) as? TextView)?.let {
                it.text = value as? CharSequence
                it.visibility = if ((value as? CharSequence).isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            7, 9 -> fragment.fetchEventDetails(true)
            8 -> (value as? PageDetailModel)?.let { show(it) }
            10 -> if (value == true) fragment.findCachedViewById(R.id.mustReadButton)?.visibility = View.GONE
            11 -> loadBody(value.toString())
            12 -> fragment.findCachedViewById(R.id.viewResultsButton)?.visibility = View.VISIBLE
        }
    }

    private fun show(event: PageDetailModel) {
        val first = !fragment.isDataLoaded
        fragment.result = event
        fragment.isDataReady = true
        fragment.isDataLoaded = true
        fragment.isRefreshing = false
        (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as? PullRefreshLayout)?.isRefreshing = false
        (fragment.findCachedViewById(R.id.eventLocation) as? TextView)?.text = event.location
        fragment.updateCommentCount(event.postCount)
        // The like bar as the reply has it; updateLikeState counts one on (or off) from the shown count, so it starts one off.
        (fragment.findCachedViewById(R.id.likeCount) as? TextView)?.text = (event.likeCount + if (event.isLiked) -1 else 1).toString()
        fragment.updateLikeState(LikeEvent().apply { contentId = event.contentId; isLiked = event.isLiked })
        loadBody(event.body ?: "")
        // With the org's automated translation on, a reader whose language is not the content's (English) can have the body translated.
        val language = fragment.resources.configuration.locales[0].language
        fragment.findCachedViewById(R.id.translateTextView)?.let { button ->
            button.visibility = if (SessionPrefs.isAutomatedTranslationEnabled() && language != "en") View.VISIBLE else View.GONE
            button.setOnClickListener { fragment.viewModel.translate(event.body ?: "", "en", language); it.visibility = View.GONE }
        }
        if (first) fragment.sendContentAnalytics(AnalyticsEvent.contentView, true)
        if (first) (fragment.sharedViewModel as ContentTracker).track(fragment.arguments?.getString("utm_source"), event.site?.siteId, event.contentId, event.type)
    }

    private fun loadBody(html: String) {
        (fragment.findCachedViewById(R.id.webView) as? AdvancedWebView)?.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
}
