/*
 * Backs the write-question screen with two jobs on the IO dispatcher. One searches for similar
 * questions and the other posts the new question. Both hand their work to lambda classes that
 * collect repository flows into a ResourceCollector, which writes back into this view model's
 * LiveData and questionItems. Search runs share currentJob, which the collector reads to ignore
 * results from a cancelled search.
 */
package app.question.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.oblalin.aurora.commons.model.question.QuestionItem
import session.SessionManager
import app.ui.QueuedLiveData
import kotlinx.coroutines.Job
import home.feed.AppDataRepository
import base.BaseViewModel
import java.util.ArrayList

class WriteQuestionViewModel(val writeQuestionRepo: AppDataRepository) : BaseViewModel(null) {

    var searchTerm: String = ""

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val pendingEvent: QueuedLiveData<Any> = QueuedLiveData()
    val successResult: QueuedLiveData<List<QuestionItem>> = QueuedLiveData()
    val postResult: QueuedLiveData<QuestionItem> = QueuedLiveData()
    val uiState: MutableLiveData<Boolean> = MutableLiveData()
    val submitState: MutableLiveData<Boolean> = MutableLiveData()
    val questionItems: ArrayList<QuestionItem> = ArrayList()

    /**
     * This is read by ResourceCollector to decide whether search results are still current. It
     * must be the job of the latest searchSimilar call.
     */
    var currentJob: Job? = null
    var lastQuery: String = ""
    private val sessionManager: SessionManager = SessionManager.getInstance()

    /** Searches the questions like [term] (a newer search replaces a pending one); they arrive on successResult. */
    fun searchSimilar(term: String) {
        // Cancelling before the new launch marks the old job as cancelled, so any emission it
        // still delivers is ignored by the collector.
        currentJob?.cancel()
        searchTerm = term
        currentJob = viewModelScope.launch(Dispatchers.IO) { QuestionSearchLambda(this@WriteQuestionViewModel)() }
    }

    /** Posts the question the [bundle] describes (questionTitle, siteId, descritionTitle, content_id); it arrives on postResult. */
    fun submitQuestion(bundle: android.os.Bundle, mentionedIds: ArrayList<String>, fileIds: List<String>) {
        // The value is set directly, which LiveData allows only on the main thread. The first
        // resource the post flow emits sets it back to false.
        loadingState.value = true
        viewModelScope.launch(Dispatchers.IO) { SubmitQuestionLambda(this@WriteQuestionViewModel, bundle, mentionedIds, fileIds)() }
    }
}
