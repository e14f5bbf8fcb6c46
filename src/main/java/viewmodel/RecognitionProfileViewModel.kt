package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.networking.api_services.RecognitionService
import di.AppModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ServiceFactory
import org.json.JSONArray
import app.ui.QueuedLiveData
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The people the hub people sheet shows, by people id; removing one republishes the list. */
class RecognitionProfileViewModel : ViewModel() {
    val selectedPeopleIds = LinkedHashMap<String, PeopleItem>()
    val selectedPeopleLiveData = QueuedLiveData<List<PeopleItem>>()

    fun removeSelectedPerson(peopleId: String) {
        if (selectedPeopleIds.remove(peopleId) != null) selectedPeopleLiveData.enqueueValue(selectedPeopleIds.values.toList())
    }

    /** Loads the people with [ids] (b1 people server) and shows them; they are shown, not selected. */
    fun loadSelectedPeople(ids: List<String>) {
        viewModelScope.launch {
            selectedPeopleLiveData.enqueueValue(fetchPeopleByIds(ids).orEmpty())
        }
    }
}

/** The people with [ids], from the b1 people server (apex getByIds), or null when the call fails. */
suspend fun fetchPeopleByIds(ids: List<String>): List<PeopleItem>? = try {
    withContext(Dispatchers.IO) {
        ServiceFactory(AppModule()).tokenService()?.apiClient?.create(RecognitionService::class.java)
            ?.getPeopleByIds(JSONArray(ids).toString())?.body()?.result
    }
} catch (e: Exception) {
    null
}
