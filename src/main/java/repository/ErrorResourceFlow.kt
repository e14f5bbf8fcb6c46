/*
 * Turns a Throwable into one Resource.Error on a caller-supplied collector, built from null, the
 * fixed text "error" and the repository's mapError result.
 */
package repository

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class ErrorResourceFlow(private val repository: ApiRepository) {
    suspend fun emitError(
        collector: FlowCollector<Resource<out Any>>,
        e: Throwable
    ) {
        val mapError = repository.mapError(e)
        val errorResource = Resource.Error<Any>(null, "error", mapError)
        collector.emit(errorResource)
    }
}
