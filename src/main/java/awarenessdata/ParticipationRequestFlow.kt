package awarenessdata

import awareness.AwarenessParticipationRequest
import com.oblalin.aurora.commons.model.Resource
import home.feed.AppDataRepository
import kotlinx.coroutines.flow.FlowCollector

/** Sends the user's answers to the awareness check of [contentId]; emits the reply once as a Resource. */
class ParticipationRequestFlow(
    private val repository: AppDataRepository,
    private val contentId: String,
    private val request: AwarenessParticipationRequest
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<*>>) {
        collector.emit(repository.toResource(repository.externalRestServiceAws.submitPelraDex(contentId, request)))
    }
}
