package app.content

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.ApiRequest
import request.RequestPair

/** A content list. Each request set on [loadListInput] is run by [baseRepository]. */
class ContentListViewModel(@JvmField val baseRepository: ApiRequest) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
}
