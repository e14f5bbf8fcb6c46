package survey

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.survey.data.DismissSurveyFlow
import app.survey.data.SurveyDataFlow
import app.survey.data.SurveyRepository
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.commons.model.pulse_survey.Surveys
import com.oblalin.aurora.survey.ui.SurveyStatus
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/** State of the pulse survey screens: the loaded survey instance, its status and the submission. */
class SurveyViewModel(val repository: SurveyRepository) : ViewModel() {
    /** Where the survey was opened from ("deeplink", a listing...), sent with the analytics events. */
    var surveyTrigger: String = ""
    val showTopBar = MutableLiveData<Boolean>()
    val showTopBarLiveData: LiveData<Boolean> get() = showTopBar
    val isErrorScreen = MutableLiveData<Boolean>()
    val toolBarTitle = MutableLiveData<String>()
    val isSurveyAnswered = MutableLiveData<Boolean>()
    val surveyStatusCallback = MutableLiveData(SurveyStatus.IDLE_STATE)

    /** The survey instance last loaded. */
    var siSurveyEntity: SurveyResponse? = null
    /** The loaded survey, or the failure of its request. */
    val surveyData = MutableLiveData<SurveyResponse>()
    val surveyError = MutableLiveData<Throwable?>()
    /** Loading flag and reply of a submission. */
    val isSubmitting = MutableLiveData<Boolean>()
    val submissionResult = MutableLiveData<Resource<*>>()

    /** Loads survey instance [id]; runs off the main thread, so results are posted. */
    suspend fun loadSurveyInstance(id: String) {
        surveyStatusCallback.postValue(SurveyStatus.IDLE_STATE)
        try {
            SurveyDataFlow(repository, id).getSurveyData(FlowCollector { resource ->
                when (resource) {
                    is Resource.Success<*> -> {
                        val survey = resource.data as SurveyResponse
                        siSurveyEntity = survey
                        surveyData.postValue(survey)
                        surveyStatusCallback.postValue(SurveyStatus.START_SURVEY)
                    }
                    is Resource.Error<*> -> surveyError.postValue(resource.throwable)
                    else -> {}
                }
            })
        } catch (e: Exception) {
            surveyError.postValue(e)
        }
    }

    /** Sends the answers of survey instance [id]; the reply goes to submissionResult. */
    suspend fun submitSurvey(id: String?, request: SurveySubmissionRequest) {
        isSubmitting.postValue(true)
        val result = try {
            val response = repository.surveyService.submitSurvey(id, request)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Resource.Success(body, null)
            } else Resource.Error(null, "error", repository.errorFromResponse(response))
        } catch (e: Exception) {
            Resource.Error(null, "error", e)
        }
        isSubmitting.postValue(false)
        submissionResult.postValue(result)
    }

    fun trackEvent(event: AnalyticsEvent) {
        AnalyticsLogger.logEvent(event, JSONObject().put("source", surveyTrigger))
    }

    /** The surveys open to the user, an empty listing, or the listing's failure. */
    val surveysListing = app.ui.QueuedLiveData<ArrayList<Survey>>()
    val noSurveys = MutableLiveData<Boolean>()
    val listingError = MutableLiveData<Throwable>()

    /** Loads the user's surveys; runs off the main thread, so results are posted. */
    suspend fun loadSurveys() {
        try {
            val response = repository.surveyService.getSurveysListing()
            val surveys = response.body()?.surveys
            when {
                !response.isSuccessful -> listingError.postValue(repository.errorFromResponse(response))
                surveys.isNullOrEmpty() -> noSurveys.postValue(true)
                else -> surveysListing.postValue(surveys.onEach { it.surveyClosedInDays = utils.AppUtils.getDaysFromToday(it.windowClosesAt) })
            }
        } catch (e: Exception) {
            listingError.postValue(e)
        }
    }

    /** Dismisses the alerts of the surveys [ids]; the reply lists the surveys again, those now dismissed. */
    suspend fun dismissSurveyAlerts(ids: List<String>) {
        try {
            DismissSurveyFlow(repository, SurveyDismissPayload(ArrayList(ids))).dismissSurvey(FlowCollector { resource ->
                when (resource) {
                    is Resource.Success<*> -> surveysListing.postValue((resource.data as Surveys).surveys ?: arrayListOf())
                    is Resource.Error<*> -> listingError.postValue(resource.throwable)
                    else -> {}
                }
            })
        } catch (e: Exception) {
            listingError.postValue(e)
        }
    }

    /** The listing's state as the survey-list collector (ResourceCollector kind 4) fills it. */
    val isShowDivider = MutableLiveData<Boolean>()
    val enableSwipeFlow = MutableLiveData<Boolean>()
    val manualNotify = MutableLiveData<Boolean>()
    val filteredSurveys = ArrayList<Survey>()
    val showLottieNoResults get() = noSurveys
    val surveysLiveData get() = surveysListing
    val errorLiveData get() = listingError
}
