package app.feedviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.ApiRequest
import request.RequestPair
import app.feed.Section
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.WeakHashMap

/** The feed: each request set on [trigger] is run by [baseRepository], and [response] carries its result. */
class FeedViewModel(@JvmField val baseRepository: ApiRequest) : ViewModel() {
    @JvmField val trigger = MutableLiveData<RequestPair>()
    @JvmField var response: LiveData<*> = MutableLiveData<Any?>()

    /** The feed screen's repository (its loader), as the screen names it. */
    val repository: ApiRequest get() = baseRepository

    /** The answer of the last post deletion. */
    @JvmField var deleteResponse: MutableLiveData<Any?> = MutableLiveData()

    private val disposables = CompositeDisposable()

    fun addToDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Asks for one page of the feed shown in [section]: the user's home feed, a site's or a content's
     * feed ([subjectId]), favourites or a search for [searchTerm]; [pageToken] empty is the first page.
     * The section and the all-tab flag travel with the request, so the answer is handled for them.
     */
    fun loadFeed(section: Section?, filter: String?, sortOrder: String?, fromNotification: Boolean, isRefresh: Boolean,
                 subjectId: String?, pageToken: String?, searchTerm: String?, isAllTab: Boolean) {
        val params = WeakHashMap<String, Any?>()
        params["size"] = "15"
        params["subjectId"] = if ((section == Section.SITE || section == Section.CONTENT) && !subjectId.isNullOrEmpty()) subjectId else "me"
        params["type"] = when (section) {
            Section.FAVORITE -> "bookmarked"
            Section.SEARCH -> "search"
            Section.SITE -> "site"
            Section.CONTENT -> "content"
            else -> "news"
        }
        params["term"] = searchTerm ?: ""
        params["filter"] = filter ?: ""
        params["sort"] = sortOrder ?: ""
        params["nextPageToken"] = pageToken ?: ""
        params["fromNotification"] = fromNotification
        params["isRefresh"] = isRefresh
        if (section != null) params["feedComingFrom"] = section
        params["is_all_tab"] = isAllTab
        val request = RequestPair()
        request.params = params as WeakHashMap<String, String>
        trigger.value = request
    }
}
