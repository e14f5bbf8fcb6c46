/*
 * Handles the result of loading a survey for the pulse survey activity: index 0 takes a
 * SurveyResponse and any other index takes an error. With an open participation window, a
 * lifecycle-scoped coroutine prepares home data, sets the title, and opens either the question
 * screen, when the user came from the survey listing, or the home screen with estimated time and
 * days until closing. A closed window or an error both end in showSurveyComplete with a
 * SurveyStatusResponse.
 */
package go.survey

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsEvent
import app.common.isValidString
import app.common.launchCoroutine
import app.device.DeviceConfig
import app.helpers.AppUtils
import app.home.HomeNewFragmentFactory
import app.common.ListUtils
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import org.json.JSONObject
import java.net.HttpURLConnection

class SurveyStatusCallback(private val activity: PulseSurveyActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                value as SurveyResponse
                // A null isParticipationWindowOpen counts as closed and takes the completion
                // branch.
                if (value.isParticipationWindowOpen == true) {
                    launchCoroutine(activity.lifecycleScope, block = {
                        activity.pendingData = HomeNewFragmentFactory(3).prepareHomeData(activity, value)
                        activity.binding.tvSurveyName.setText(value.surveyName)
                        activity.extraText = value.surveyName ?: ""
                        val from = activity.comeFrom
                        if (isValidString(from) && from == "surveysListing") {
                            // Coming from the listing skips the home screen, so the start event is
                            // tracked here instead of on the start button.
                            activity.viewModel.trackEvent(AnalyticsEvent.startSurvey)
                            DeviceConfig.addFragment(activity, SurveyQuestionFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "surveyResponse",
                                        value
                                    )
                                }
                            }, "SurveyQuestionFragment")
                        } else {
                            // With no valid question list, estimatedTime is left as it was.
                            if (ListUtils.isValidList(value.surveyQuestions)) {
                                // A positive completion time from the response takes priority over
                                // the computed estimate.
                                if (value.completionTime > 0) {
                                    value.estimatedTime = value.completionTime
                                } else {
                                    // About 30 seconds per question, at least one minute when there are questions
                                    val questionsCount = value.surveyQuestions.size
                                    // Integer division: 5 questions give 150 / 60 = 2 minutes,
                                    // while 1 question gives 30 / 60 = 0, which is raised to 1
                                    // below.
                                    var timeInMinutes = if (questionsCount > 0) (questionsCount * 30) / 60 else 0
                                    if (questionsCount > 0 && timeInMinutes == 0) {
                                        timeInMinutes = 1
                                    }
                                    value.estimatedTime = timeInMinutes
                                }
                            }

                            // Stored on the response before it is parceled, so the home fragment
                            // receives it in its arguments.
                            value.surveyClosedInDays = utils.AppUtils.getDaysFromToday(value.windowClosesAt)
                            DeviceConfig.addFragment(activity, SurveyHomeFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "surveyResponse",
                                        value
                                    )
                                }
                            }, "SurveyHomeFragment")
                        }
                    })
                } else {
                    // A closed window is passed on with HTTP_OK and the survey's name and id,
                    // unlike the error branch, which carries codes or a throwable.
                    val surveyStatusResponse = SurveyStatusResponse(
                        HttpURLConnection.HTTP_OK,
                        surveyName = value.surveyName,
                        surveyId = value.id
                    )
                    activity.showSurveyComplete(surveyStatusResponse)
                }
            }

            else -> {
                value as Throwable?
                var jsonObjectException = JSONObject()
                try {
                    // The message is parsed as JSON; a null error or message makes !! throw, and
                    // bad JSON throws too, and either case leaves the empty object.
                    jsonObjectException = value?.message?.let { JSONObject(it) }!!
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
                var jsonObjectCode: Int? = null
                var jsonObjectMsg: String? = null
                var throwable: Throwable? = null
                // Only when both keys exist is the error structured; otherwise the raw throwable
                // is passed on and code and message stay null.
                if (jsonObjectException.has("errorCode") && jsonObjectException.has("msg")) {
                    jsonObjectCode = jsonObjectException.getInt("errorCode")
                    jsonObjectMsg = jsonObjectException.getString("msg")
                } else {
                    throwable = value
                }

                // Either code and message are set or the throwable is, never both.
                val surveyStatusResponse = SurveyStatusResponse(
                    jsonObjectCode,
                    jsonObjectMsg,
                    throwable
                )
                activity.showSurveyComplete(surveyStatusResponse)
            }

        }
    }
}
