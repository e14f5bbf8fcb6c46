package data.loaders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.ResponseCallback
import app.remote.ApiRequest
import okhttp3.RequestBody
import java.util.WeakHashMap

/** The feed's poll vote loader: sends the vote's JSON as a FeedDataServer interact (action "vote"), answered as an action result. */
class PollVoteLoader : ApiRequest() {
    @Suppress("UNCHECKED_CAST")
    override fun execute(relativeUrl: String?, params: WeakHashMap<String, String>?, body: RequestBody?): LiveData<*> {
        val answer = MutableLiveData<Any?>()
        (restApi.interactWithFeed(relativeUrl) as retrofit2.Call<Any>).enqueue(ResponseCallback(1, this, params, answer))
        return answer
    }

    companion object {
        @JvmField
        var instance: PollVoteLoader? = null
    }
}
