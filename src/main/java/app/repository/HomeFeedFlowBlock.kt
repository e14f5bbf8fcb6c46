package app.repository

import app.request.HomeFeedRequest
import home.feed.HomeDataWriter
import home.feed.HomeFeedBuilder
import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import resource.Failure
import resource.Success
import kotlin.coroutines.Continuation

/**
 * Fetches the dashboard of the home (or of site [siteId]) and emits it built into home rows: the carousel only
 * with [withCarousel], scrolled to its start on a [forceRefresh]; the home's rows are stored. [initialLoad] is
 * the view model's first-load flag at the start.
 */
class HomeFeedFlowBlock(
    private val withCarousel: Boolean,
    private val repository: HomeFeedBuilder,
    private val contentRepository: HomeDataWriter,
    private val initialLoad: Boolean,
    private val siteId: String,
    private val request: HomeFeedRequest,
    private val forceRefresh: Boolean,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val fields = if (siteId.isEmpty()) request.fields else request.fields + ("siteId" to siteId)
        when (val reply = ResponseMapper.toResource(repository.restService.getHomeConsolidateApi(fields))) {
            is Success<*> -> collector.emit(repository.buildHomeFeed(reply.data?.result, contentRepository, siteId.isEmpty(), forceRefresh, withCarousel))
            is Failure<*> -> collector.emit(Failure(null, reply.errorMessage, reply.throwable))
        }
    }
}
