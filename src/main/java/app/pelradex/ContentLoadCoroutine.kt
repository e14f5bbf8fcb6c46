package app.pelradex

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Collects the repository's content flow, with its error handler, into the view model.
 */
class ContentLoadCoroutine(private val viewModel: ContentDetailViewModel) {

    suspend operator fun invoke() {
        val repository = viewModel.repository
        val flow = flow { RepositoryFlowBlock(repository)(this) }.catch { FlowErrorLambda(repository, 3).emitError(this, it) }
        // Values reach the view model through ResultCollector, built with index 2.
        flow.collect(ResultCollector(viewModel, 2))
    }
}
