/*
 * Acts as a callback over a SurveyQuestionFragment that reacts either to a loading flag or to a
 * survey submission result, depending on caseId. Loading is shown as a full-screen progress dialog
 * held in the shared DialogHolder.progressDialog, so a later false flag dismisses the dialog that
 * an earlier true flag opened. Submission results are routed by Resource type: a successful
 * submission shows the fragment's status view and logs an analytics event, while failures show
 * either a status view carrying the throwable or a generic alert.
 */
package go.survey

import android.app.Dialog
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.Window
import android.widget.ProgressBar
import app.analytics.AnalyticsEvent
import app.ui.DialogHolder
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import app.settings.SettingsStore

// caseId 0 handles the loading flag, any other value handles the survey submission result
class SurveyStateHandler(private val surveyFragment: SurveyQuestionFragment, private val caseId : Int): (Any?) -> Unit {

    override fun invoke(it: Any?) {
        surveyFragment.run {
            if(caseId==0){
                // The value must be a Boolean here; any other type, or null, makes the cast throw.
                val isLoading = it as Boolean
                if (isLoading) {
                    // The fragment must be hosted by a PulseSurveyActivity, or this cast throws.
                    val surveyActivity = activity as PulseSurveyActivity
                    DialogHolder.progressDialog = Dialog(surveyActivity, android.R.style.Theme_Black)
                    val inflatedView = LayoutInflater.from(surveyActivity)
                        .inflate(R.layout.remove_border, null)
                    // Android accepts window feature requests only before content is set, so this
                    // call must stay ahead of setContentView below.
                    DialogHolder.progressDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

                    val progressBar: ProgressBar = inflatedView.findViewById(R.id.progressBar1)
                    progressBar.run {
                        // Tinting the progress, background and indeterminate drawables alike keeps
                        // the spinner in the brand color in whichever mode the bar runs.
                        val colorStateList =
                            ColorStateList.valueOf(SettingsStore.getBrandColor())
                        progressTintList = colorStateList
                        backgroundTintList = colorStateList
                        indeterminateTintList = colorStateList
                    }



                    DialogHolder.progressDialog?.window?.setBackgroundDrawableResource(R.color.semi_transparent)
                    DialogHolder.progressDialog?.setContentView(inflatedView)
                    DialogHolder.progressDialog?.show()
                } else
                    DialogHolder.progressDialog?.dismiss()
            }
            else {
                val responseStatus = it as Resource<*>
                when (responseStatus) {
                    is Resource.Success<*> -> {
                        // A null body leaves the screen unchanged, with no status, alert or
                        // analytics event.
                        val response: SurveySubmissionResponse? =
                            responseStatus.data as SurveySubmissionResponse?
                        if (response != null) {
                            if (response.success) {
                                // surveyResponse and viewModel resolve against the fragment
                                // through run; the status is built with code 201 and the
                                // fragment's survey name and id.
                                surveyFragment.showStatus(
                                    SurveyStatusResponse(
                                        201,
                                        "",
                                        surveyName = surveyResponse.surveyName,
                                        id = surveyResponse.id
                                    )
                                )
                                viewModel.trackEvent(AnalyticsEvent.surveySubmit)
                            } else {
                                activity?.let { it1 ->
                                    app.util2.AppUiHelper.showAlertDialog(
                                        it1,
                                        getString(R.string.error_something_went_wrong_try_later),
                                        ""
                                    )
                                }
                            }
                        }
                    }
                    is Resource.Error<*> -> {
                        // Errors hand showStatus a null code together with the throwable.
                        showStatus(SurveyStatusResponse(null, "", responseStatus.throwable))

                    }
                    else -> {
                        // Any Resource that is neither Success nor Error falls through to the
                        // generic alert, which appears only while the fragment still has an
                        // activity.
                        activity?.let { it1 ->
                            app.util2.AppUiHelper.showAlertDialog(
                                it1,
                                getString(R.string.error_something_went_wrong_try_later),
                                ""
                            )
                        }
                    }
                }
            }
        }
    }

}
