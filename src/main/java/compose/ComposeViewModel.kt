package compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.award.AwardRepository
import base.BaseViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import kotlinx.coroutines.launch

/**
 * The compose flow shared by a hub screen's fragments: the award instance being composed for, the
 * message typed, and the nomination sent for it; checkNavigation turns true once it went through.
 */
class ComposeViewModel(val repository: AwardRepository) : BaseViewModel(repository) {
    val awardItemsLiveData = MutableLiveData<DelegateItem?>()
    val nominationStatus = MutableLiveData<Resource<*>>()
    val checkNavigation = MutableLiveData<Boolean>()
    var message: String = ""

    fun submitNomination(coWorkerUid: String) {
        val request = NominateColleagueRequest(arrayListOf(coWorkerUid), message)
        viewModelScope.launch {
            val result = try {
                repository.parseResponse(repository.awsEnvService.nominateColleague(awardItemsLiveData.value?.id, request))
            } catch (e: Exception) {
                repository.handleError(e)
            }
            nominationStatus.value = result
            checkNavigation.value = result is Resource.Success
        }
    }

    /** Files picked for the message: photos and videos, one document, or the last pick that was over the size limit. */
    val selectedImages = MutableLiveData<List<com.oblalin.aurora.sfcore.model.feed.MediaFileItem>?>()
    val selectedFile = MutableLiveData<com.oblalin.aurora.sfcore.model.feed.MediaFileItem?>()
    val fileTooLarge = MutableLiveData<Boolean?>()

    /** A feed post's or reply's report: its reply, the reported row's position once taken, or the error. */
    val reportResponse = MutableLiveData<Resource<*>>()
    val reportSuccess = MutableLiveData<Int>()
    val reportFailure = MutableLiveData<Throwable?>()

    fun reportItem(
        request: String, body: String?, userId: String?, reason: String, itemId: String?, position: Int, isReply: Boolean, itemType: String
    ) {
        val payload = org.json.JSONObject().put("request", request).put("id", itemId).put("body", body).put("userId", userId)
            .put("reason", reason).put("isReply", isReply).put("type", itemType).toString()
        viewModelScope.launch {
            val mapper = data.BaseRepository(0)
            val result = try {
                app.mentions.ApiHost().getRestService().reportContent(payload)?.let { mapper.parseResponse(it) } ?: mapper.handleError(null)
            } catch (e: Exception) {
                mapper.handleError(e)
            }
            reportResponse.value = result
            if (result is Resource.Success) reportSuccess.value = position
            else reportFailure.value = (result as? Resource.Error<*>)?.throwable
        }
    }
}
