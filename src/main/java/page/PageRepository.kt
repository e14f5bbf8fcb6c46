package page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import resource.Failure

/**
 * A paged feed of search hits (ResourceCollector kind 3 fills it): the rows, the next page's token ("" at the end)
 * and what the screen observes: the list, whether a load runs, the last error and the count of pages taken in.
 */
class PageRepository : ViewModel() {
    var isLoadingData = false
    var nextPageToken = ""
    val newsFeedList = ArrayList<Latest>()
    val newsFeedLiveLiveData = MutableLiveData<ArrayList<Latest>?>()
    val loadNewsFeedData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Throwable?>()
    val pagesLoaded = MutableLiveData(0)

    /** A failed page: its error is shown, the rows kept. */
    fun load(result: Failure<*>, fromSwipe: Boolean) {
        errorLiveData.value = result.throwable
    }

    fun updateNewsFeed() {
        pagesLoaded.value = (pagesLoaded.value ?: 0) + 1
    }
}
