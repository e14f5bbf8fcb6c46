/*
 * Runs the content-validation flow for the view model's content ID and turns a failure into an
 * emitted value through FlowErrorLambda with code 6. Results go to EmptyCollector, so nothing here
 * reads them.
 */
package app.pelradex

import app.flow.EmptyCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class ContentSubscriber(private val viewModel: ContentDetailViewModel) {
    suspend fun subscribe() {
        val repo = viewModel.repository
        val contentId = viewModel.contentId

        flow { SetContentValidationFlow(repo, contentId).collect(this) }.catch { FlowErrorLambda(repo, 6).emitError(this, it) }
            .collect(EmptyCollector)
    }
}
