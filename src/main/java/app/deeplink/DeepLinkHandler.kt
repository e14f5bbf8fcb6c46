package app.deeplink

import home.feed.AppDataRepository
import kotlinx.coroutines.flow.FlowCollector
import resource.Failure
import kotlin.coroutines.Continuation

/** Kind 14: a home request that threw ends its flow with a Failure carrying the app's error code. */
class DeepLinkHandler(private val repository: AppDataRepository, completion: Continuation<*>?, private val kind: Int) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) =
        collector.emit(Failure(null, "error", repository.mapError(e)))
}
