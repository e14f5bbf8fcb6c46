package app.pelradex

import app.flow.EmptyCollector
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class ContentSubscriber(private val viewModel: ContentDetailViewModel) {
    suspend fun subscribe() {
        val repo = viewModel.repository
        val contentId = viewModel.contentId

        // Emissions go to EmptyCollector. collect returns only when the flow completes.
        d_2(i_2(SetContentValidationFlow(repo, contentId, null)), CacheRefresher(repo, null, 6))
            .collect(EmptyCollector)
    }
}
