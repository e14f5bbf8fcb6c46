package app.feedviewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.remote.ApiRequest
import request.RequestPair

/** The feed: each request set on [trigger] is run by [baseRepository], and [response] carries its result. */
class FeedViewModel(@JvmField val baseRepository: ApiRequest) : ViewModel() {
    @JvmField val trigger = MutableLiveData<RequestPair>()
    @JvmField var response: LiveData<*>? = null
}
