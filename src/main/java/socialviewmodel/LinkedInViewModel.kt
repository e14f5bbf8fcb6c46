package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.LinkedInStore
import request.RequestPair

/** The LinkedIn access token. Each request set on [loadListInput] is run by [repository]. */
class LinkedInViewModel(@JvmField val repository: LinkedInStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()

    /** Trades the sign-in page's one-time [code] for the LinkedIn access token. */
    fun getAccessToken(code: String) {
        listRequest.url = "social/linkedin/accessToken"
        listRequest.params = java.util.WeakHashMap<String, String>().apply { put("grant_type", "authorization_code"); put("code", code) }
        listRequest.body = "{}"
        loadListInput.value = listRequest
    }
}
