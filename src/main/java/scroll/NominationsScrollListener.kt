package scroll

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment
import viewmodel.GiveAwardViewModel
import viewmodel.ProfileAwardViewModel

/**
 * Loads a list's next page when it is scrolled near its end: [kind] 0 the nominees of a
 * nomination (DraleLorNominationsFragment), 7 the feed (FeedFragment, while [canLoadMore]), 17 the hub's activity (DraleLorActivityFragment), 2 a person's recognitions (ProfileAwardFragment), 6 the social campaigns (SocialCampaignFragment, while it may load more).
 */
class NominationsScrollListener(private val target: Any, private val layoutManager: RecyclerView.LayoutManager?, private val kind: Int = 0) :
    RecyclerView.OnScrollListener() {

    constructor(layoutManager: LinearLayoutManager, target: Any, kind: Int) : this(target, layoutManager, kind)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (dy <= 0 || manager.findLastVisibleItemPosition() < manager.itemCount - THRESHOLD) return
        when (kind) {
            7 -> if (canLoadMore) (target as com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment).loadMore()
            14 -> (target as com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity).viewModel2.loadMoreAnswers()
            6 -> (target as com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignFragment).let { if (it.canLoadMore) it.loadCampaigns() }
            0 -> {
                val fragment = target as DraleLorNominationsFragment
                if (fragment.isLoadingPage) return
                fragment.isLoadingPage = true
                ViewModelProvider(fragment.requireActivity())[GiveAwardViewModel::class.java]
                    .refresh(fragment.nominationInstanceId ?: "", false)
            }
            2 -> ViewModelProvider(target as ProfileAwardFragment)[ProfileAwardViewModel::class.java].loadMore()
            17 -> {
                val fragment = target as DraleLorActivityFragment
                if (fragment.viewModel.isLoading.value == true || !fragment.viewModel.isAnyOlderHistoryAvailable) return
                DraleLorActivityFragment.loadActivities(fragment, loadMore = true)
            }
        }
    }

    companion object {
        const val THRESHOLD = 3
    }

    /** Whether the feed may ask for more pages; off when the last page or an error came. */
    var canLoadMore: Boolean = true

    /** Starts paging again from the first page. */
    fun reset() {
        canLoadMore = true
    }
}
