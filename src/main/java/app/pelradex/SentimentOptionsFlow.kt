/*
 * Sends sentiment feedback for the rating response under a category and turns any thrown error
 * into an emitted error. Every emitted value goes to a SentimentCollector built with 1, the rating
 * response and the view model.
 */
package app.pelradex

import sentiment.RatingResponse
import app.sentiment.SentimentCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SentimentOptionsFlow(private val viewModel: ContentDetailViewModel, private val categoryId:String, private val response: RatingResponse) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val repository = viewModel.repository
        flow { SendSentimentFeedbackFlow(response, repository, categoryId).collect(this) }
                .catch { FlowErrorLambda(repository, 4).emitError(this, it) }
                .collect(SentimentCollector(1, response, viewModel))
    }
}
