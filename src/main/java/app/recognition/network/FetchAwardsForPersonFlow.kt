/*
 * Emits one mapped response of awards for personId, re-requesting on each collection.
 */
package app.recognition.network

import kotlinx.coroutines.flow.flow

class FetchAwardsForPersonFlow(
    private val repository: RecognitionRepository,
    private val personId: String
) {
    operator fun invoke() = flow {
        emit(repository.toResource(repository.restService.getAwardsForPeople(personId)))
    }
}
