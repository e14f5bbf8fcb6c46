/*
 * Handles clicks on the survey home screen, with the constructor's index picking the action: index
 * 0 shows an alert holding the anonymous-survey help text, and any other index opens the question
 * screen for the fragment's survey and records a start-survey analytics event.
 */
package go.survey

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsEvent
import app.device.DeviceConfig
import app.ui.DialogHolder
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment

class SurveyHomeClickListener(private val fragment: SurveyHomeFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // A detached fragment has no activity, so no dialog is shown.
                fragment.activity?.let {
                    app.util2.AppUiHelper.showAlertDialog(it, fragment.getString(R.string.survey_anonymous_help), "")
                }
            }

            else -> {
                // This cast throws if the host is null or is not a PulseSurveyActivity.
                val activity = fragment.activity as PulseSurveyActivity
                val surveyResponse = fragment.surveyResponse
                // The question screen reads the survey under the "surveyResponse" key, and the
                // fragment is added with its class name as tag.
                DeviceConfig.addFragment(activity, SurveyQuestionFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                            "surveyResponse",
                            surveyResponse
                        )
                    }
                }, "SurveyQuestionFragment")
                activity.viewModel.trackEvent(AnalyticsEvent.startSurvey)
            }
        }
    }
}
