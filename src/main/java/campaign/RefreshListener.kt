package campaign

import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout

/** Pull to refresh on the social campaigns: loads the list again from its first page. */
class RefreshListener(private val fragment: SocialCampaignFragment) : PullRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.isRefreshing = true
        fragment.nextPageToken = 0
        fragment.loadCampaigns()
    }

    override fun onRefreshDistance(distance: Int, rate: Float) {}
}
