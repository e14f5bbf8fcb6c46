package search

import com.oblalin.aurora.commons.model.Resource
import home.feed.AppDataRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** Emits the failure that ended a search flow as an error Resource. */
class SearchFlowHelper(private val repository: AppDataRepository, completion: Continuation<*>?, kind: Int) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) =
        collector.emit(Resource.Error(null, "error", repository.mapError(e)))
}
