package app.counts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.model.question.QuestionItem

/**
 * The counts a content's feed tabs share with their host (one instance per activity): all items,
 * comments and questions, the questions deleted from a feed, and the all tab's count, refresh and update requests.
 */
class CountViewModel : ViewModel() {
    @JvmField val totalCount = MutableLiveData<Int?>()
    @JvmField val commentCount = MutableLiveData<Int?>()
    @JvmField val questionCount = MutableLiveData<Int?>()
    @JvmField val deletedQuestions = MutableLiveData<Pair<String?, ArrayList<QuestionItem>?>>()
    @JvmField val allTabCount = MutableLiveData<Int?>()
    @JvmField val allTabRefresh = MutableLiveData<Boolean?>()
    @JvmField val allTabUpdate = MutableLiveData<Any?>()
    /** Set by the content tabs screen once its tabs are shown; count changes retitle them only then. */
    @JvmField var tabsLoaded = false
}
