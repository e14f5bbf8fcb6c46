/*
 * Emits a loading state, then the response for every award, converted by the repository's
 * toResource mapping.
 */
package app.recognition.network

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.flow

class FetchAllAwardsFlow(private val repository: RecognitionRepository) {
    operator fun invoke() = flow {
        emit(Resource.Loading(true, ""))
        emit(repository.toResource(repository.restService.getAllAwards()))
    }
}
