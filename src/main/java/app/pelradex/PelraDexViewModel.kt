/*
 * Holds the state of a question screen and of its rating load as plain fields and LiveData that
 * views observe. fetchQuestions starts two IO coroutines, AwarenessCollector and
 * AwarenessFetchCoroutine, each given this view model; loadPelraDex checks connectivity first and
 * only then starts RatingCollector. questionList and currentQuestionIndex together pick the
 * question that getCurrentQuestion returns, and trackEvent sends the content id and type to
 * AnalyticsLogger. Values set through value must be written on the main thread, while the
 * postValue calls may come from any thread.
 */
package app.pelradex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import network.NetworkUtils
import awareness.AwarenessParticipationRequest
import app.ui.QueuedLiveData
import base.BaseViewModel
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem
import home.feed.AppDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class PelraDexViewModel(val pelraDexRepo: AppDataRepository) : BaseViewModel(null) {
    var questionIndex: Int = 0
    var isResultShown: Boolean = false
    /**
     * While true, fetchQuestions(true) returns before doing anything; fetchQuestions(false)
     * ignores this flag.
     */
    var isRefreshPending: Boolean = false
    var contentId: String = ""
    var contentType: String = ""
    val progressVisible = MutableLiveData<Boolean>()
    val contentVisible = MutableLiveData<Boolean>()
    var isAnswerCorrect: Boolean = false
    val submitResult = MutableLiveData<Any>()
    val questionList = ArrayList<QuestionsItem>()
    val answerLive = MutableLiveData<Any>()
    val sessionTracker = QueuedLiveData<Any?>()
    val questionsState = MutableLiveData<Any>()
    val answerState = MutableLiveData<Boolean>()
    val submitState = MutableLiveData<Any>()
    val currentQuestionIndex = MutableLiveData<Int>()
    val nextEnabled = MutableLiveData<Boolean>()
    // 0 = started, 1 = loading, 3 = no connection
    val loadingState = MutableLiveData<Int>()
    val navigationEvent = MutableLiveData<Any>()
    val errorState = MutableLiveData<Throwable>()
    val analyticsHelper = AwarenessParticipationRequest()

    fun fetchQuestions(refresh: Boolean) {
        if (refresh && isRefreshPending) {
            return
        }
        loadingState.value = 0
        if (refresh) isRefreshPending = false
        // The two coroutines run concurrently; nothing here orders them or waits for either to
        // finish.
        viewModelScope.launch(Dispatchers.IO) { AwarenessCollector(this@PelraDexViewModel, false).collect() }
        viewModelScope.launch(Dispatchers.IO) { AwarenessFetchCoroutine(this@PelraDexViewModel, refresh).run() }
    }

    /**
     * A null index reads item 0, as does -1; any other value indexes directly, so it must lie
     * within questionList.
     */
    fun getCurrentQuestion(): QuestionsItem {
        if (currentQuestionIndex.value != -1) {
            return questionList[currentQuestionIndex.value ?: 0]
        } else {
            return questionList[0]
        }
    }

    /**
     * awareness_show is added only on success; a JSONException is printed and passed to okio.v.G,
     * and the event is still logged with the keys put so far.
     */
    fun trackEvent(eventName: AnalyticsEvent, isSuccess: Boolean) {
        val data = JSONObject()
        try {
            data.put("content_id", contentId)
            data.put("content_type", contentType)
            if (isSuccess) {
                data.put("awareness_show", "yes")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            okio.v.G(e)
        }
        AnalyticsLogger.logEvent(eventName, data)
    }

    fun loadPelraDex() {
        if (!NetworkUtils.isNetworkConnected()) {
            // Offline, errorState gets a Throwable whose message is ERROR_INTERNETCONNECTION,
            // loadingState becomes 3 and no coroutine starts.
            errorState.setValue(Throwable("ERROR_INTERNETCONNECTION"))
            loadingState.setValue(3)
            return
        }
        loadingState.setValue(1)
        viewModelScope.launch(Dispatchers.IO) { RatingCollector(this@PelraDexViewModel).collect() }
    }

    /**
     * answerState is set synchronously while the two visibility values are posted, so observers
     * see the answer before the visibility swap.
     */
    fun updateResultView() {
        if (isResultShown) {
            contentVisible.postValue(true)
            progressVisible.postValue(false)
            answerState.value = isAnswerCorrect
            return
        } else {
            contentVisible.postValue(false)
            progressVisible.postValue(true)
            answerState.value = isAnswerCorrect
            return
        }
    }

    val hideAwareness = MutableLiveData<Boolean>()
    val showAwareness = MutableLiveData<Boolean>()
    val awarenessCompleted = MutableLiveData<Boolean>()
    val awarenessDismissed = MutableLiveData<Boolean>()
    val awarenessReaction = MutableLiveData<Any?>()

    val showLoader = MutableLiveData<Boolean>()
    val showShimmer = MutableLiveData<Boolean>()

    /** Offline keeps the loader and the shimmer up; back online both go. */
    fun setOfflineMode(offline: Boolean) {
        showLoader.postValue(offline)
        showShimmer.postValue(offline)
    }
}
