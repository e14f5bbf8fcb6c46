package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.TwitterTokenStore
import request.RequestPair

/** The Twitter access token. Each request set on [loadListInput] is run by [repository]. */
class TwitterAccessTokenViewModel(@JvmField val repository: TwitterTokenStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
