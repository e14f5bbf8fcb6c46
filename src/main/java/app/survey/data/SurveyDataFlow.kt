/*
 * Fetches one survey's data through the repository's service and emits one Resource to the
 * collector: Success carrying the body, or Error otherwise.
 */
package app.survey.data

import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.FlowCollector

class SurveyDataFlow(
    private val repository: SurveyRepository,
    private val surveyId: String
) {  suspend fun getSurveyData(collector: FlowCollector<Resource<*>>) {
    val response = repository.surveyService.getSurveyData(surveyId)
    val body = response.body()
    if (response.isSuccessful && body != null) {
        val resource = Resource.Success(body, null)
        collector.emit(resource)
    } else {
        val code = response.raw().code
        // For 400 and 404 the raw error body text is wrapped in a plain Throwable. Other failures,
        // including a successful response with a null body, go through
        // repository.errorFromResponse.
        if (code == 400 || code == 404) {
            collector.emit(
                Resource.Error(
                    null,
                    "error",
                    Throwable(response.errorBody()?.string())
                )
            )
        } else
            collector.emit(
                Resource.Error(
                    null,
                    "error",
                    repository.errorFromResponse(response)
                )
            )
    }
}

}
