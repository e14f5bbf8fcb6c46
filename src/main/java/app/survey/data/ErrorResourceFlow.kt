/*
 * Emits one Resource.Error with no data and the message "error", with its cause converted from the
 * given Throwable by the repository.
 */
package app.survey.data

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class ErrorResourceFlow(
    private val repository: SurveyRepository
) {
    suspend fun emitError(collector: FlowCollector<Resource<*>>, error: Throwable) {
        collector.emit(Resource.Error(null, "error", repository.toError(error)))
    }

}
