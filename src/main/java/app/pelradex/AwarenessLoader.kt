package app.pelradex

import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.i_2

class AwarenessLoader(
    private val viewModel: ContentDetailViewModel,
    private val contentId: String,
) {
    suspend fun load() {
        val repo1 = viewModel.repository
        // collect suspends until completion, so the custom-question flow finishes before the
        // rating flow starts.
        d_2(i_2(SentimentConfigFlow(repo1, contentId, null)), CacheRefresher(repo1, null, 2))
            .collect(ResultCollector(viewModel, 0))

        val repo2 = viewModel.repository
        d_2(i_2(SentimentCheckCollector(repo2, contentId, null)), CacheRefresher(repo2, null, 1))
            .collect(ResultCollector(viewModel, 1))
    }
}
