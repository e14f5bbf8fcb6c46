package app.pelradex

import app.flow.EmptyCollector

suspend fun collectContentFlow(viewModel: ContentDetailViewModel) {
    val repository = viewModel.repository
    val contentId = viewModel.contentId
    val sourceFlow = kotlinx.coroutines.flow.i_2(DismissValidationFlow(repository, contentId, null))
    val guardedFlow = kotlinx.coroutines.flow.d_2(sourceFlow, FlowErrorLambda(repository, null, 0))
    // Suspends until the guarded flow completes.
    guardedFlow.collect(EmptyCollector)
}
