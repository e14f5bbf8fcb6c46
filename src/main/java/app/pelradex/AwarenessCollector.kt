/*
 * Loads participation data for the view model's content ID. Every emitted value goes to a
 * ParticipationCollector, whether it was fetched or produced after a failure.
 */
package app.pelradex

import awarenessdata.ParticipationFetcher
import awarenessdata.ParticipationRefresher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AwarenessCollector(
    private val viewModel: PelraDexViewModel,
    private val notifyOnSuccess: Boolean,
) {

    suspend fun collect() {
        val repo = viewModel.pelraDexRepo
        val contentId = viewModel.contentId

        // Inside catch the receiver is the downstream collector, so ParticipationRefresher can
        // emit a value in place of the upstream exception instead of rethrowing it.
        val flow = flow { ParticipationFetcher(repo, contentId)(this) }.catch { ParticipationRefresher(repo, 1)(this, it) }

        flow.collect(ParticipationCollector(viewModel, notifyOnSuccess, 1))
    }
}
