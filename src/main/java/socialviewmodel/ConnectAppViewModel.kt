package socialviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import socialstore.ConnectAppStore
import request.RequestPair

/** Connecting a social account. Each request set on [loadListInput] is run by [repository]. */
class ConnectAppViewModel(@JvmField val repository: ConnectAppStore?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
