package app.compose

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.mentions.ApiHost
import base.BaseViewModel
import com.oblalin.aurora.commons.model.Resource
import data.BaseRepository
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Reports of feed posts and replies: reportItem sends one report; [reportResponse] carries its
 * reply, [reportSuccess] the reported row's position once taken, [reportFailure] the error.
 */
class ComposeViewModel : BaseViewModel(null) {
    val reportResponse = MutableLiveData<Resource<*>>()
    val reportSuccess = MutableLiveData<Int>()
    val reportFailure = MutableLiveData<Throwable?>()

    fun reportItem(
        request: String, body: String?, userId: String?, reason: String, itemId: String?, position: Int, isReply: Boolean, itemType: String
    ) {
        val data = JSONObject().put("request", request).put("id", itemId).put("body", body).put("userId", userId)
            .put("reason", reason).put("isReply", isReply).put("type", itemType).toString()
        viewModelScope.launch {
            val mapper = BaseRepository(0)
            val result = try {
                ApiHost().getRestService().reportContent(data)?.let { mapper.parseResponse(it) } ?: mapper.handleError(null)
            } catch (e: Exception) {
                mapper.handleError(e)
            }
            reportResponse.value = result
            if (result is Resource.Success) reportSuccess.value = position
            else reportFailure.value = (result as? Resource.Error<*>)?.throwable
        }
    }
}
