/*
 * Fetches awareness data for the view model's content id, feeding every emission to a
 * ParticipationCollector along with the reset flag.
 */
package app.pelradex

class AwarenessFetchCoroutine(
    private val viewModel: PelraDexViewModel,
    private val resetState: Boolean
) {

    suspend fun run() {
        viewModel.pelraDexRepo.fetchPelraDex(viewModel.contentId)
            .collect(ParticipationCollector(viewModel, resetState, 0))
    }
}
