package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.LinkedInStore
import request.RequestPair

/** The LinkedIn access token. Each request set on [loadListInput] is run by [repository]. */
class LinkedInViewModel(@JvmField val repository: LinkedInStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
