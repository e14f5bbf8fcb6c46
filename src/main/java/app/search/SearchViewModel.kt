package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.ApiRequest
import request.RequestPair

/** A search. Each request set on [loadListInput] is run by [baseRepository]. */
class SearchViewModel(@JvmField val baseRepository: ApiRequest) : ViewModel() {
    @JvmField val loadListInput = MutableLiveData<RequestPair>()
}
