package viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.follow.RecognitionRepository
import app.ui.QueuedLiveData
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.networking.api_services.RecognitionService
import di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ServiceFactory
import org.json.JSONArray

/**
 * A person's recognitions as the award screens list them (all of them, one award's or one company
 * value's), page by page, with cheering; the screen's title, tab and filter-bar state; and the
 * people a hub people sheet shows. The network component builds it over [repository]'s
 * recognition service; built without one, it makes that service itself.
 */
class ProfileAwardViewModel @JvmOverloads constructor(val repository: RecognitionRepository? = null) : ViewModel() {
    val activityName = MutableLiveData<String>()
    var isClickProfileAwards = false
    val selectedTab = MutableLiveData<Int>()
    /** True while the filter screen is shown. */
    val filterScreenVisible = MutableLiveData<Boolean>()
    val applyFilter = MutableLiveData<Boolean>()
    /** The award type and the company value picked on the filter screen (null: none). */
    val awardTypeSelection = MutableLiveData<String?>()
    val companyValueSelection = MutableLiveData<String?>()
    /** The award type filter in force (null: all award types). */
    val awardTypeFilter = MutableLiveData<String?>()
    val activityItems = MutableLiveData<List<ActivityItem>>()
    private val loadingState = MutableLiveData<LoadingState>()
    private val items = ArrayList<ActivityItem>()
    private var nextPageToken: String? = null
    private var lastPeopleId = ""
    private var lastArguments: Bundle? = null
    private val service: RecognitionService? by lazy {
        repository?.apiService ?: ServiceFactory(AppModule()).tokenService()?.apiClient?.create(RecognitionService::class.java)
    }

    fun getLoadingState(): LiveData<LoadingState> = loadingState

    fun goToFilterScreen(show: Boolean = true) {
        filterScreenVisible.value = show
    }

    /**
     * Loads the first page (or, with [loadMore], the next one) of [peopleId]'s recognitions: the
     * ids from recognition/v2/users/{id}/awards, narrowed by the "awardId" or "companyValueId"
     * argument, then the recognitions of those ids.
     */
    fun getAwardItems(loadMore: Boolean, peopleId: String, arguments: Bundle, refresh: Boolean) {
        if (loadingState.value == LoadingState.LOADING || (loadMore && nextPageToken == null)) return
        lastPeopleId = peopleId
        lastArguments = arguments
        loadingState.value = LoadingState.LOADING
        val query = HashMap<String, String>()
        query["size"] = PAGE_SIZE.toString()
        arguments.getString("awardId")?.let { query["awardId"] = it }
        arguments.getString("companyValueId")?.let { query["companyValueId"] = it }
        if (loadMore) nextPageToken?.let { query["nextPageToken"] = it }
        viewModelScope.launch {
            val page: Pair<String?, List<ActivityItem>>? = try {
                withContext(Dispatchers.IO) {
                    service?.let { api ->
                        val ids = api.getRecognitionIds(peopleId, query).body()
                        val list = ids?.ids
                        Pair(ids?.nextPageToken, if (list.isNullOrEmpty()) emptyList() else api.getRecognitionDataFromIds(ArrayList(list)).body()?.listOfItems.orEmpty())
                    }
                }
            } catch (e: Exception) {
                null
            }
            if (page != null) {
                nextPageToken = page.first
                if (!loadMore) items.clear()
                for (item in page.second) {
                    item.position = items.size
                    items.add(item)
                }
                activityItems.value = ArrayList(items)
            } else if (!loadMore) {
                items.clear()
                nextPageToken = null
                activityItems.value = ArrayList(items)
            }
            loadingState.value = LoadingState.LOADED
        }
    }

    /** The next page of the last load, if there is one. */
    fun loadMore() {
        lastArguments?.let { getAwardItems(true, lastPeopleId, it, false) }
    }

    /** Cheers ([cheer] true) or un-cheers the recognition [id]. */
    fun cheerPost(id: String?, cheer: Boolean) {
        val awardId = id ?: return
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) { service?.let { if (cheer) it.cheerAward(awardId) else it.unCheerAward(awardId) }?.body()?.close() }
            } catch (e: Exception) {
            }
        }
    }

    /** The people a hub people sheet shows as chosen, by people id; removing one republishes the list. */
    val selectedPeopleIds = LinkedHashMap<String, PeopleItem>()
    val selectedPeopleLiveData = QueuedLiveData<List<PeopleItem>>()

    fun removeSelectedPerson(peopleId: String) {
        if (selectedPeopleIds.remove(peopleId) != null) selectedPeopleLiveData.enqueueValue(selectedPeopleIds.values.toList())
    }

    /** Loads the people with [ids] (b1 people server) and shows them; they are shown, not selected. */
    fun loadSelectedPeople(ids: List<String>) {
        viewModelScope.launch {
            selectedPeopleLiveData.enqueueValue(fetchPeopleByIds(ids, service).orEmpty())
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}

/** The people with [ids], from the b1 people server (apex getByIds), or null when the call fails. */
suspend fun fetchPeopleByIds(ids: List<String>, service: RecognitionService? = null): List<PeopleItem>? = try {
    withContext(Dispatchers.IO) {
        (service ?: ServiceFactory(AppModule()).tokenService()?.apiClient?.create(RecognitionService::class.java))
            ?.getPeopleByIds(JSONArray(ids).toString())?.body()?.result
    }
} catch (e: Exception) {
    null
}
