package app.pelradex

import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

/**
 * Collects the repository's content flow, with its error handler, into the view model.
 */
class ContentLoadCoroutine(private val viewModel: ContentDetailViewModel) {

    suspend operator fun invoke() {
        val repository = viewModel.repository
        val flow = d_2(i_2(RepositoryFlowBlock(repository, null)), RepositoryFlowErrorHandler(repository, null, 3))
        // Values reach the view model through ViewModelFlowCollector, built with type 2.
        flow.collect(ViewModelFlowCollector(viewModel, 2))
    }
}
