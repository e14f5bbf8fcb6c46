package listeners

import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** A detail screen's pull-to-refresh (kind 2: the event screen, which loads the event again through its refresh request). */
class RefreshListener(private val fragment: EventDetailFragment, private val kind: Int) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.isRefreshing = true
        fragment.detailRefresh.value = true
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {}
}
