package app.award

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import kotlinx.coroutines.launch

/**
 * Nominating a colleague for a nomination instance: the delegate item being nominated for, the
 * chosen person and the message, sent by submitNomination.
 */
class CollegueNominationViewModel(val repository: AwardRepository) : BaseViewModel(repository) {
    var delegateItem: DelegateItem? = null
    val selectedDelegate: DelegateItem? get() = delegateItem
    var selectedPerson: PeopleItem? = null
    val coWorkerUid: String? get() = selectedPerson?.peopleId
    var message: String = ""

    /** True while a nomination is being sent. */
    val nominationsState = MutableLiveData<Boolean>()

    /** The reply to the last nomination: Success, or Error with the mapped error code. */
    val colleagueNominationResult = MutableLiveData<Resource<*>>()

    fun updateDelegate(item: DelegateItem) {
        delegateItem = item
    }

    fun submitNomination() {
        val request = NominateColleagueRequest(arrayListOf<String>().apply { coWorkerUid?.let { add(it) } }, message)
        nominationsState.value = true
        viewModelScope.launch {
            colleagueNominationResult.value = try {
                repository.parseResponse(repository.awsEnvService.nominateColleague(delegateItem?.id, request))
            } catch (e: Exception) {
                repository.handleError(e)
            }
            nominationsState.value = false
        }
    }
}
