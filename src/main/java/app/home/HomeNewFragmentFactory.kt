package app.home

import android.app.Activity
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse

/** Merged helper of the survey screen ([kind] 3): the properties of the survey being opened, kept by the activity. */
class HomeNewFragmentFactory(val kind: Int) {
    fun prepareHomeData(activity: Activity, survey: SurveyResponse): HashMap<Any, Any> = hashMapOf(
        "survey_id" to (survey.id ?: ""),
        "survey_name" to (survey.surveyName ?: ""),
        "questions" to survey.surveyQuestions.size,
        "source" to (activity.intent?.getStringExtra("mix_panel_source") ?: "")
    )
}
