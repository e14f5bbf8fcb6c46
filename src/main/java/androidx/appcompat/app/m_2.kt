package androidx.appcompat.app

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment

/** The app's pull-to-refresh listeners; kind 6: the recognition hub activity reloads from its first page. */
class m_2(val owner: Any, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        if (kind == 6) DraleLorActivityFragment.loadActivities(owner as DraleLorActivityFragment, false, true)
    }

    /** Kind 4: a choice of the question page's answer sort sheet. */
    fun onSortSelected(position: Int) {
        if (kind == 4) (owner as com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity).viewModel2.selectSort(position)
    }
}
