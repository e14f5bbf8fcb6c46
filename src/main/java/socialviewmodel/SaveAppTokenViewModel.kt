package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.SaveAppTokenStore
import request.RequestPair

/** Saving a connected account's token. Each request set on [loadListInput] is run by [repository]. */
class SaveAppTokenViewModel(@JvmField val repository: SaveAppTokenStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()

    /** Stores the [token] that connects the user's [network] account for sharing campaigns. */
    fun saveToken(network: String, token: String) {
        listRequest.url = "apex/DataServerRW?target=SocialCampaignDataServer&action=saveAppToken"
        listRequest.params = java.util.WeakHashMap()
        listRequest.body = com.google.gson.JsonObject().apply { addProperty("network", network); addProperty("token", token) }.toString()
        loadListInput.value = listRequest
    }
}
