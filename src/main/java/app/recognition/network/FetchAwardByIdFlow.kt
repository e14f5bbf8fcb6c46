/*
 * Emits only the mapped response for awardId's award, with no preceding loading state.
 */
package app.recognition.network

import kotlinx.coroutines.flow.flow

class FetchAwardByIdFlow(private val repository: RecognitionRepository, private val awardId: String) {
    operator fun invoke() = flow {
        emit(repository.toResource(repository.restService.getAwardById(awardId)))
    }
}
