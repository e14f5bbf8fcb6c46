/*
 * Builds a flow that submits the given post and emits a loading state, then the outcome of the
 * request.
 */
package app.recognition.network

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition.post_zeus.RecognitionPost
import kotlinx.coroutines.flow.flow

class CreateRecognitionPostFlow(
    private val repository: RecognitionRepository,
    private val post: RecognitionPost
) {
    operator fun invoke() = flow {
        emit(Resource.Loading(true, ""))
        // The response goes through toCreatedResource, unlike the fetch flows, which use
        // toResource.
        emit(repository.toCreatedResource(repository.restService.createPost(post)))
    }
}
