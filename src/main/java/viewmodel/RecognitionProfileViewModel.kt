package viewmodel

import androidx.lifecycle.ViewModel
import app.ui.QueuedLiveData
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The people the hub people sheet shows, by people id; removing one republishes the list. */
class RecognitionProfileViewModel : ViewModel() {
    val selectedPeopleIds = LinkedHashMap<String, PeopleItem>()
    val selectedPeopleLiveData = QueuedLiveData<List<PeopleItem>>()

    fun removeSelectedPerson(peopleId: String) {
        if (selectedPeopleIds.remove(peopleId) != null) selectedPeopleLiveData.enqueueValue(selectedPeopleIds.values.toList())
    }
}
