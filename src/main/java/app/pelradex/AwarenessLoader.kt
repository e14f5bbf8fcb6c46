/*
 * Loads the custom question and then the rating for one content ID. Each result, or the value
 * emitted after a failure, goes to a ResultCollector whose index picks the updater.
 */
package app.pelradex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class AwarenessLoader(
    private val viewModel: ContentDetailViewModel,
    private val contentId: String,
) {
    suspend fun load() {
        val repo1 = viewModel.repository
        // collect suspends until this flow finishes, so the question result is dispatched before
        // the rating; RatingUpdater reads the isApprovalFlow that CustomQuestionUpdater sets.
        flow { SentimentConfigFlow(repo1, contentId)(this) }.catch { FlowErrorLambda(repo1, 2).emitError(this, it) }
            .collect(ResultCollector(viewModel, 0))

        val repo2 = viewModel.repository
        flow { SentimentCheckCollector(repo2, contentId)(this) }.catch { FlowErrorLambda(repo2, 1).emitError(this, it) }
            .collect(ResultCollector(viewModel, 1))
    }
}
