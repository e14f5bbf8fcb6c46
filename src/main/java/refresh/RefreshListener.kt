package refresh

import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** The page screen's pull-to-refresh ([kind] tells the screens apart): the page is loaded again. */
class RefreshListener(private val fragment: PageDetailFragment, val kind: Int) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.isRefreshing = true
        fragment.fetchContentDetails(true)
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {}
}
