package app.question.viewmodel

import androidx.lifecycle.i0_2
import com.oblalin.aurora.commons.model.question.QuestionItem
import en.SessionManager
import app.ui.QueuedLiveData
import kotlinx.coroutines.o1_2
import home.feed.AppDataRepository
import qd.BaseViewModel
import java.util.ArrayList

/**
 * ResourceCollector writes this view model's fields directly for both searches and posts.
 */
class WriteQuestionViewModel(val writeQuestionRepo: AppDataRepository) : BaseViewModel(null) {

    /**
     * Set this before starting a search, since QuestionSearchLambda reads it at call time.
     */
    var searchTerm: String = ""

    val loadingState: i0_2<Boolean> = i0_2()
    private val pendingEvent: QueuedLiveData<Any> = QueuedLiveData()
    val successResult: QueuedLiveData<List<QuestionItem>> = QueuedLiveData()
    val postResult: QueuedLiveData<QuestionItem> = QueuedLiveData()
    val uiState: i0_2<Boolean> = i0_2()
    val submitState: i0_2<Boolean> = i0_2()
    val questionItems: ArrayList<QuestionItem> = ArrayList()

    /**
     * A search response is applied only while this job is set and not cancelled.
     */
    var currentJob: o1_2? = null
    var lastQuery: String = ""
    private val sessionManager: SessionManager = SessionManager.getInstance()
}
