/*
 * Requests the posts named in postIdList and emits the mapped response as the flow's only value,
 * without a loading state.
 */
package app.recognition.network

import com.oblalin.aurora.commons.model.people.PostIdList
import kotlinx.coroutines.flow.flow

class FetchPostsByIdsFlow(
    private val repository: RecognitionRepository,
    private val postIdList: PostIdList
) {
    operator fun invoke() = flow {
        emit(repository.toResource(repository.restService.getPostsByIds(postIdList)))
    }
}
