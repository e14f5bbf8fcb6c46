package app.question.viewmodel

import androidx.lifecycle.i0_2
import com.oblalin.aurora.commons.model.question.QuestionItem
import app.ui.QueuedLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.o1_2
import kotlinx.coroutines.withContext
import home.feed.AppDataRepository
import qd.BaseViewModel
import java.util.ArrayList

class QuestionListViewModel(
    val repo: AppDataRepository,
) : BaseViewModel(null) {

    val loadingState = i0_2<Boolean>()
    val resultPair = QueuedLiveData<Pair<Boolean, ArrayList<QuestionItem>>>()
    val questionItems = arrayListOf<QuestionItem>()
    val questionsState = i0_2<Boolean>()
    val emptyState = i0_2<String>()

    var loadJob: o1_2? = null
    var isLoading = false
    var pendingText: String? = null
    var lastQuery = ""
    var nextCursor: String? = null
    val pageSize = 16

    suspend fun fetchQuestions(questions: ArrayList<QuestionItem>, clear: Boolean, canLoadMore: Boolean) {
        // Observers are always updated from Dispatchers.Main, whatever context the caller suspends
        // in.
        withContext(Dispatchers.Main) {
            // An empty list counts as an empty result only when it replaces the old list. An empty
            // page appended with clear false is still delivered through resultPair but leaves the
            // empty state alone.
            if (clear && questions.isEmpty()) {
                questionsState.j(true)
                emptyState.j(lastQuery)
            }
            resultPair.j(Pair(canLoadMore, questions))
            loaderState.j(false)
        }
    }

}
