/*
 * Sends a participation request for the view model's content ID with analyticsHelper. Each emitted
 * value, or the one ParticipationRefresher emits after a failure, goes to a ParticipationCollector
 * with notify off.
 */
package app.pelradex

import awarenessdata.ParticipationRefresher
import awarenessdata.ParticipationRequestFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class RatingCollector(private val viewModel: PelraDexViewModel) {

    suspend fun collect() {
        val repo = viewModel.pelraDexRepo
        val contentId = viewModel.contentId
        val request = viewModel.analyticsHelper

        val flow = flow { ParticipationRequestFlow(repo, contentId, request)(this) }.catch { ParticipationRefresher(repo, 2)(this, it) }

        flow.collect(ParticipationCollector(viewModel, false, 3))
    }
}
