/*
 * Builds a home-feed flow from the view model's carousal and content repositories, site id and
 * first-load state. It passes that flow with a DeepLinkHandler to d_2 and collects the result into
 * a HomeFetchCollector bound to the view model. The caller's BooleanRef is read once at the start
 * of invoke, so later changes to it do not affect this run.
 */
package app.home

import app.deeplink.DeepLinkHandler
import app.feed.HomeFetchCollector
import app.repository.HomeFeedFlowBlock
import app.request.HomeFeedRequest
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref

class FetchHomeTilesLambda(
    val viewModel: HomeViewModel,
    val isFirstLoad: Ref.BooleanRef,
    val forceRefresh: Boolean,
    val disableImageLoading: HomeFeedRequest,
    val onSuccess: Boolean,
) {
    suspend fun invoke() {
        val repository = viewModel.carousalRepo
        val siteId = viewModel.siteId
        val isCarousalRequest = isFirstLoad.element
        val contentRepository = viewModel.contentRepository
        val initialLoad = viewModel.isFirstLoad

        val flow = d_2(
            flow(
                HomeFeedFlowBlock(
                    isCarousalRequest,
                    repository,
                    contentRepository,
                    initialLoad,
                    siteId,
                    disableImageLoading,
                    forceRefresh,
                    null,
                ),
            ),
            DeepLinkHandler(repository, null, 14),
        )

        // collect suspends until the flow completes, so invoke returns only after every emission
        // has been handled.
        flow.collect(
            HomeFetchCollector(
                disableImageLoading,
                viewModel,
                onSuccess,
                forceRefresh,
                2,
            ),
        )
    }
}
