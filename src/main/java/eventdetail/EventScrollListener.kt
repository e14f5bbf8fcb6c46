package eventdetail

import android.view.ViewTreeObserver
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.softbanksbgi.R

/** Pull-to-refresh on the event screen only starts while its content is scrolled to the top. */
class EventScrollListener(private val fragment: EventDetailFragment, private val kind: Int) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val scroll = fragment.findCachedViewById(R.id.nestedScrollView) ?: return
        (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as? PullRefreshLayout)?.isEnabled = scroll.scrollY == 0
    }
}
