package app.pelradex

import awarenessdata.ParticipationFetcher
import awarenessdata.ParticipationRefresher
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class AwarenessCollector(
    private val viewModel: PelraDexViewModel,
    private val notifyOnSuccess: Boolean,
) {

    suspend fun collect() {
        val repo = viewModel.pelraDexRepo
        val contentId = viewModel.contentId

        // contentId is read once above, so later changes do not affect this collection.
        val flow = d_2(i_2(ParticipationFetcher(repo, contentId, null)), ParticipationRefresher(repo, null, 1))

        flow.collect(ParticipationCollector(viewModel, notifyOnSuccess, 1))
    }
}
