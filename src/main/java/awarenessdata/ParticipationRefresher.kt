package awarenessdata

import com.oblalin.aurora.commons.model.Resource
import home.feed.AppDataRepository
import kotlinx.coroutines.flow.FlowCollector

/** Turns a failure of an awareness flow into a Resource.Error for its collector ([variant] names the flow). */
class ParticipationRefresher(private val repository: AppDataRepository, val variant: Int) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>, e: Throwable) {
        collector.emit(Resource.Error(null, "error", repository.mapError(e)))
    }
}
