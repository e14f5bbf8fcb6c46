package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.SaveAppTokenStore
import request.RequestPair

/** Saving a connected account's token. Each request set on [loadListInput] is run by [repository]. */
class SaveAppTokenViewModel(@JvmField val repository: SaveAppTokenStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
