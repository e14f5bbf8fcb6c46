/*
 * Calls the follow/unfollow endpoint once with the stored id and type, and emits the
 * repository-parsed Resource to the given collector.
 */
package app.follow

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class FollowUnfollowFlow(
    private val repository: RecognitionRepository,
    private val followId: String,
    private val followType: String
) {
    suspend fun emitTo(collector: FlowCollector<Resource<*>>) {
        val response = repository.apiService.markFollowUnfollow(followId, followType)
        collector.emit(repository.parseBaseResponse(response))
    }
}
