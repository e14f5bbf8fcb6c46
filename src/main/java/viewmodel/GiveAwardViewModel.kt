package viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.award.AwardRepository
import app.award.SkipAwardFlow
import app.application.BaseApplication
import base.BaseViewModel
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateNominate
import com.oblalin.aurora.commons.model.recognition_hub.NominationDetailResponse
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.DirectAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.Nominations
import com.oblalin.aurora.commons.model.recognition_hub.NominationAwardPostRequest
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.SaveRecognition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Giving a recognition-hub award: the delegate item (nomination instance or direct award) being
 * worked on, the chosen people, company values and expertise, its nominees and the hub history.
 */
open class GiveAwardViewModel(val repository: AwardRepository) : BaseViewModel(repository) {
    @set:JvmName("assignDelegateItem")
    var delegateItem: DelegateItem? = null
    var message: String? = null
    val nominationInstanceId: String? get() = delegateItem?.id

    val selectedDorlaZa = MutableLiveData<ArrayList<*>>()
    val selectedExpertise = MutableLiveData<ArrayList<*>>()
    val selectedUserList = MutableLiveData<ArrayList<PeopleItem>>()
    val selectedUsers: MutableLiveData<ArrayList<PeopleItem>> get() = selectedUserList

    /** The people among the chosen entries. */
    fun mapSelectedUsers(list: ArrayList<*>): ArrayList<PeopleItem> = ArrayList(list.filterIsInstance<PeopleItem>())

    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    val emptyViewVisibility = MutableLiveData<Int>()
    val showTabs = MutableLiveData<Boolean>()

    /** The nominees of the current nomination instance, page after page. */
    val nominations = MutableLiveData<ArrayList<PeopleItem>>()
    private val nomineeList = ArrayList<PeopleItem>()
    private var nomineePage = 0
    private var nomineesComplete = false
    private var nomineeJob: Job? = null

    /** The hub history that ResourceCollector pages in. */
    val dataLoadingField = ObservableBoolean(false)
    val historyItemsLiveData = MutableLiveData<ArrayList<ActivityItem>>()
    val areHistoryItemsLoading = MutableLiveData<Boolean>()
    val noHistoryItemsViewVisibility = ObservableField<Int?>()
    val rvHistoryVisibility = ObservableField<Int>(8)
    val historySelectionList = ArrayList<ActivityItem>()
    var isAnyOlderHistoryAvailable = true
    val showEmpty = MutableLiveData<Boolean>()
    val emptyVisibility = MutableLiveData<Int>()

    fun getActivityItems(): ArrayList<ActivityItem> = historySelectionList

    fun getActivityListLiveData(): MutableLiveData<ArrayList<ActivityItem>> = historyItemsLiveData

    fun initDelegateItem(item: DelegateItem?) {
        delegateItem = item
    }

    fun setDelegateItem(item: DelegateItem?) {
        delegateItem = item
    }

    fun currentDelegateItem(): DelegateItem? = delegateItem

    /** The tabs show while the empty view is hidden. */
    fun setShowTabs(visibility: Int) {
        showTabs.value = visibility != 0
    }

    fun handleError(error: Throwable, type: Int, fullScreen: Boolean) = showError(error, type, fullScreen)

    /** The recipients with the signed-in user (userId) first; the others keep their order. */
    fun setupNamesList(userId: String, recipients: ArrayList<PeopleItem>?): ArrayList<PeopleItem>? {
        if (recipients == null) return null
        val (me, others) = recipients.partition { it.peopleId == userId }
        return ArrayList(me + others)
    }

    /** Loads the next page of nominees of nominationInstanceId (from the first page when isFullReset). */
    fun refresh(nominationInstanceId: String, isFullReset: Boolean) {
        if (isFullReset) {
            if (nomineeJob?.isActive == true) {
                nomineeJob?.cancel()
                isLoading.value = false
            }
            nomineePage = 0
            nomineesComplete = false
            nomineeList.clear()
        }
        if (nomineesComplete || isLoading.value == true) {
            isRefreshing.value = false
            return
        }
        isLoading.value = true
        nomineeJob = viewModelScope.launch {
            val resource = try {
                repository.parseResponse(repository.awsEnvService.getListOfNominees(nominationInstanceId, nomineePage.toString(), PAGE_SIZE))
            } catch (e: Exception) {
                repository.handleError(e)
            }
            if (!isActive) return@launch
            if (resource is Resource.Success) {
                val page = (resource.data as Nominations?)?.listOfItems.orEmpty()
                nomineeList.addAll(page)
                nomineePage++
                nomineesComplete = page.size < PAGE_SIZE
                nominations.value = ArrayList(nomineeList)
                emptyViewVisibility.value = if (nomineeList.isEmpty()) 0 else 8
            } else if (resource is Resource.Error) {
                errorMessage.value = resource.throwable?.message ?: resource.message
            }
            isLoading.value = false
            isRefreshing.value = false
        }
    }

    /** Skips the current award instance (SkipAwardFlow: POST recognition/{instance type}/{id}/skip). */
    fun skip(onDone: () -> Unit, onError: (String?) -> Unit) {
        isLoading.value = true
        viewModelScope.launch {
            val resource = try {
                flow<Resource<*>> { SkipAwardFlow(delegateItem?.award?.type, repository, delegateItem?.id ?: "").emitResource(this) }.first()
            } catch (e: Exception) {
                repository.handleError(e)
            }
            isLoading.value = false
            if (resource is Resource.Error) onError(resource.throwable?.message ?: resource.message) else onDone()
        }
    }

    /** The award instance being personalized: its saved message, repeat flag and opening date. */
    val awardItem: DelegateItem? get() = delegateItem

    /** The hub's pending actions: every award item to manage, the open nominations, and how many there are. */
    val awardListData = MutableLiveData<ArrayList<DelegateItem>?>()
    val manageAwardList: MutableLiveData<ArrayList<DelegateItem>?> get() = awardListData
    val nominationList = MutableLiveData<ArrayList<DelegateItem>>()
    val totalCount = MutableLiveData<Int>()
    val skipAwardResult = MutableLiveData<String?>()

    /** Reloads the hub's pending actions (recognition/v2/hub/actions); the arguments of the show-all screens are not sent. */
    fun fetchAwardList(searchText: String, isLoadMore: Boolean, isFullRefresh: Boolean) {
        viewModelScope.launch {
            val resource = try {
                repository.parseResponse(repository.awsEnvService.getDelegateNominateData())
            } catch (e: Exception) {
                repository.handleError(e)
            }
            if (resource is Resource.Success) {
                val items = (resource.data as DelegateNominate?)?.listOfItems ?: ArrayList()
                awardListData.value = items
                nominationList.value = ArrayList(items.filter { it.award?.type == "NOMINATION" && it.status == "OPEN" })
            } else if (resource is Resource.Error) {
                errorMessage.value = resource.throwable?.message ?: resource.message
            }
            totalCount.value = awardListData.value?.size ?: 0
        }
    }

    /** Skips [item]; skipAwardResult then carries the message to show, and the list reloads. */
    fun skipAward(item: DelegateItem?) {
        delegateItem = item
        skip({
            skipAwardResult.value = BaseApplication.instance.getString(
                R.string.recognition_hub_skip_award_message, item?.award?.awardName ?: "", item?.author?.name ?: ""
            )
            fetchAwardList("", false, false)
        }, { errorMessage.value = it })
    }

    /** The people found for the last search of the user selection step (recognition/search/users). */
    val peopleResults = MutableLiveData<ArrayList<PeopleItem>>()

    fun searchPeople(query: String) {
        viewModelScope.launch {
            val resource = try {
                repository.parseResponse(repository.awsEnvService.getPeopleListFromRecognitionServer(query, PAGE_SIZE * 2, null, null, null))
            } catch (e: Exception) {
                repository.handleError(e)
            }
            if (resource is Resource.Success) {
                @Suppress("UNCHECKED_CAST")
                peopleResults.value = (resource.data as BaseResponse<ArrayList<PeopleItem>>?)?.result ?: ArrayList()
            } else if (resource is Resource.Error) {
                errorMessage.value = resource.throwable?.message ?: resource.message
            }
        }
    }

    /** Who nominated a nominee in a nomination instance, with their messages. */
    val nominationVoters = MutableLiveData<ArrayList<DelegateItem>>()

    fun fetchVoters(nominationInstanceId: String, userId: String) {
        isLoading.value = true
        viewModelScope.launch {
            val resource = try {
                repository.parseResponse(repository.awsEnvService.getUserListForNominee(nominationInstanceId, userId, 0, PAGE_SIZE * 5))
            } catch (e: Exception) {
                repository.handleError(e)
            }
            if (resource is Resource.Success) {
                nominationVoters.value = (resource.data as NominationDetailResponse?)?.listOfItems ?: ArrayList()
            } else if (resource is Resource.Error) {
                errorMessage.value = resource.throwable?.message ?: resource.message
            }
            isLoading.value = false
        }
    }

    companion object {
        const val PAGE_SIZE = 10
    }

    /** The outcome of each hub activity page load (LoadActivitiesTask). */
    val activityListResult = MutableLiveData<Resource<*>>()

    /** The picked company values (tags) and expertise (streams) by name, as the give-award screen lists them. */
    val tagList: MutableLiveData<ArrayList<String>> get() = MutableLiveData(labelNames(selectedDorlaZa.value))
    val streamList: MutableLiveData<ArrayList<String>> get() = MutableLiveData(labelNames(selectedExpertise.value))

    private fun labelNames(items: ArrayList<*>?) = ArrayList(items.orEmpty().mapNotNull {
        when (it) {
            is CompanyValueItem -> it.name
            is ExpertiseItem -> it.name
            else -> it?.toString()
        }
    })

    /** While the award is being published; then awardCount carries how many people received it. */
    val isPublishing = MutableLiveData<Boolean>()
    val awardCount = MutableLiveData<Int>()

    /**
     * Publishes the award to the picked people with [message] and the chosen company values and expertise: a hub award
     * instance as its direct award (POST recognition/directAwardInstance/{id}); an award picked to recognise peers (no
     * instance id) as a recognition (POST recognition/recognition).
     */
    fun publishAward(message: String) {
        if (isPublishing.value == true) return
        this.message = message
        val recipients = ArrayList((selectedUserList.value ?: ArrayList()).mapNotNull { it.peopleId ?: it.id })
        val values = ArrayList(selectedDorlaZa.value.orEmpty().mapNotNull { (it as? CompanyValueItem)?.companyValueId })
        val expertise = ArrayList(selectedExpertise.value.orEmpty().mapNotNull { (it as? ExpertiseItem)?.id })
        isPublishing.value = true
        viewModelScope.launch {
            val resource = try {
                if (delegateItem?.id == null) repository.parseResponse(repository.awsEnvService.saveRecognition(SaveRecognition(delegateItem?.award?.let { it.awardId ?: it.id }, recipients, message, values, expertise)))
                else repository.parseResponse(repository.awsEnvService.postDirectRecognitionAward(delegateItem?.id, DirectAwardPostRequest(recipients, message, values, expertise)))
            } catch (e: Exception) {
                repository.handleError(e)
            }
            isPublishing.value = false
            if (resource is Resource.Error) errorMessage.value = resource.throwable?.message ?: resource.message
            else awardCount.value = recipients.size
        }
    }

    /** Awards the nomination instance to the picked nominees (POST recognition/v2/recognition/nomination). */
    fun awardNominees(onDone: () -> Unit, onError: (String?) -> Unit) {
        isLoading.value = true
        viewModelScope.launch {
            val recipients = ArrayList((selectedUserList.value ?: ArrayList()).mapNotNull { it.peopleId ?: it.id })
            val resource = try {
                repository.parseResponse(repository.awsEnvService.postNominationRecognitionAward(NominationAwardPostRequest(delegateItem?.id, recipients, message)))
            } catch (e: Exception) {
                repository.handleError(e)
            }
            isLoading.value = false
            if (resource is Resource.Error) onError(resource.throwable?.message ?: resource.message) else onDone()
        }
    }

    /** Sends the message once its mentions are resolved; the award request carries no files, so this publishes it. */
    fun uploadAttachments(mentions: Map<String, Any>, text: String) = publishAward(text)

    /** The award item the last publish or personalize went out for. */
    val postedAward: DelegateItem? get() = delegateItem

    /** Whether the nomination step picks people (true) or goes on to company values; and whether that pick was shown. */
    val showUserSelectionLiveData = MutableLiveData<Boolean>()
    var userSelectionShown = false

    /** The company values chosen for the award, handed on with the next step. */
    val dorlaZaLiveData = MutableLiveData<ArrayList<CompanyValueItem?>>()

    /** The people the award's message mentions, taken once the message passed its check. */
    val selectedAuthors = ArrayList<com.oblalin.aurora.commons.model.feed.AuthoredBy>()

    /** The message passed its check: it goes out as typed. */
    fun updateState() = publishAward(message.orEmpty())

    /** Whether the award's picture shows with the message. */
    val showThumbnail = MutableLiveData<Boolean?>()
}
