package app.pelradex

import androidx.databinding.r_2
import awarenessdata.ParticipationRefresher
import awarenessdata.ParticipationRequestFlow
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class RatingCollector(private val viewModel: PelraDexViewModel) {

    suspend fun collect() {
        val repo = viewModel.pelraDexRepo
        val contentId = viewModel.contentId
        val request = viewModel.analyticsHelper

        // contentId and analyticsHelper are read once above. analyticsHelper is passed as the
        // request argument.
        val flow = d_2(i_2(ParticipationRequestFlow(repo, contentId, request, null)), ParticipationRefresher(repo, null, 2))

        flow.collect(r_2(viewModel, 3))
    }
}
