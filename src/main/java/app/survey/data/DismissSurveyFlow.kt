/*
 * Sends a survey dismissal through the repository's service, converts the response with the
 * repository's parser, and emits that single Resource to the given collector.
 */
package app.survey.data

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import kotlinx.coroutines.flow.FlowCollector

class DismissSurveyFlow(
    private val repository: SurveyRepository,
    private val payload: SurveyDismissPayload
) {
    suspend fun dismissSurvey(collector: FlowCollector<Resource<*>>) {
        val response = repository.surveyService.dismissSurveyAlert(payload)
        val resource = repository.parseResponse(response)
        collector.emit(resource)
    }

}
