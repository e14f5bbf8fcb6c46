package app.topics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.ApiRequest
import request.RequestPair

/** The topics list. Each request set on [loadListInput] is run by [baseRepository]. */
class TopicViewModel(@JvmField val baseRepository: ApiRequest) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
}
