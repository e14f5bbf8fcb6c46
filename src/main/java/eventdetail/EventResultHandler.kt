package eventdetail

import android.view.View
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.softbanksbgi.R
import survey.EventDetailInflater

/**
 * The event screen's handlers of view-model and bus values: 0 the author row's visibility, 1 pending surveys (the
 * alert bar), 2 a load error (loader and spinner stop, the error shown), 3 an awareness answer (loaded again),
 * 13 a sentiment reaction (its results offered).
 */
class EventResultHandler(private val fragment: EventDetailFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (!fragment.isAdded) return
        when (kind) {
            0 -> fragment.findCachedViewById(R.id.userLayout)?.visibility = value as? Int ?: if (value != null) View.VISIBLE else View.GONE
            1 -> EventDetailInflater(fragment.binding.viewBottomBar.surveyAlertInDetails, fragment).setup(value != false)
            2 -> if (value != null && value != false) {
                if (fragment.progressDialog.isShowing) fragment.progressDialog.dismiss()
                (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as? PullRefreshLayout)?.isRefreshing = false
                fragment.viewModel.updateContentVisibility(true)
            }
            3 -> if (value == true) fragment.fetchEventDetails(true)
            13 -> if (value != null) fragment.findCachedViewById(R.id.viewResultsButton)?.visibility = View.VISIBLE
        }
    }
}
