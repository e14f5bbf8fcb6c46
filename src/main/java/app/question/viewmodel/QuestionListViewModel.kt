/*
 * Keeps the paging and search state for a question list and hands each fetched page to observers.
 * fetchQuestions runs on the main dispatcher and posts the page on resultPair, paired with whether
 * more can be loaded, and then switches loaderState off. When a clearing fetch comes back empty,
 * it also flags questionsState and posts lastQuery on emptyState, so the screen can show which
 * query found nothing.
 */
package app.question.viewmodel

import androidx.lifecycle.MutableLiveData
import com.oblalin.aurora.commons.model.question.QuestionItem
import app.ui.QueuedLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import home.feed.AppDataRepository
import base.BaseViewModel
import java.util.ArrayList

open class QuestionListViewModel(
    val repo: AppDataRepository,
) : BaseViewModel(null) {

    val loadingState = MutableLiveData<Boolean>()
    val resultPair = QueuedLiveData<Pair<Boolean, ArrayList<QuestionItem>>>()
    val questionItems = arrayListOf<QuestionItem>()
    val questionsState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<String>()

    var loadJob: Job? = null
    var isLoading = false
    var pendingText: String? = null
    var lastQuery = ""
    var nextCursor: String? = null
    val pageSize = 16

    suspend fun fetchQuestions(questions: ArrayList<QuestionItem>, clear: Boolean, canLoadMore: Boolean) {
        withContext(Dispatchers.Main) {
            // The empty state is raised only when the list is being replaced. An empty page
            // appended with clear = false leaves the rows already shown.
            if (clear && questions.isEmpty()) {
                questionsState.postValue(true)
                emptyState.postValue(lastQuery)
            }
            resultPair.postValue(Pair(canLoadMore, questions))
            loaderState.postValue(false)
        }
    }

}
