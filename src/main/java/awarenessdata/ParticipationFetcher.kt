package awarenessdata

import com.oblalin.aurora.commons.model.Resource
import home.feed.AppDataRepository
import kotlinx.coroutines.flow.FlowCollector

/** Asks whether the user already took the awareness check of [contentId]; emits the reply once as a Resource. */
class ParticipationFetcher(private val repository: AppDataRepository, private val contentId: String) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(repository.toResource(repository.externalRestServiceAws.getAwarenessParticipationCheck(contentId)))
    }
}
