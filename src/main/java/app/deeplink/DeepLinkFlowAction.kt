package app.deeplink

import deeplink.DeepLinkRepository
import kotlinx.coroutines.flow.FlowCollector

/** Emits the deep-link request's failure as an error Resource. */
class DeepLinkFlowAction(private val repository: DeepLinkRepository) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) = collector.emit(repository.toError(e))
}
