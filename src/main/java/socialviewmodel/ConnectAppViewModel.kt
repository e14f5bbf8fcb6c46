package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.ConnectAppStore
import request.RequestPair

/** Connecting a social account. Each request set on [loadListInput] is run by [repository]. */
class ConnectAppViewModel(@JvmField val repository: ConnectAppStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()

    /** Asks for the sign-in page that connects the user's [network] account; it sends the browser back to the connect callback. */
    fun shareTo(network: String) {
        listRequest.url = "apex/DataServerRO?target=SocialCampaignDataServer&action=getConnectUrl"
        listRequest.params = java.util.WeakHashMap<String, String>().apply { put("network", network); put("redirectUrl", web.ConnectWebClient.CALLBACK) }
        loadListInput.value = listRequest
    }
}
