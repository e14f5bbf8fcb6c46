/*
 * Runs DismissValidationFlow for the view model's repository and content id inside a flow, and
 * collects that flow with EmptyCollector.
 */
package app.pelradex

import app.flow.EmptyCollector
import kotlinx.coroutines.flow.catch

suspend fun collectContentFlow(viewModel: ContentDetailViewModel) {
    val repository = viewModel.repository
    val contentId = viewModel.contentId
    val sourceFlow = kotlinx.coroutines.flow.flow { DismissValidationFlow(repository, contentId).run(this) }
    // catch sees only errors thrown upstream of it, from the source flow.
    val guardedFlow = sourceFlow.catch { FlowErrorLambda(repository, 0).emitError(this, it) }
    guardedFlow.collect(EmptyCollector)
}
