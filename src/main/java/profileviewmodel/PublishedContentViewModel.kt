package profileviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.userdata.UserAllContentsLoader
import request.RequestPair

/** A profile's published content. Each request set on [loadListInput] is run by [repository]. */
class PublishedContentViewModel(@JvmField val repository: UserAllContentsLoader?) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
    @JvmField val listRequest = RequestPair()
}
