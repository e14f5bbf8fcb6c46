package feedstore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.remote.ApiRequest
import feedbackmodel.FeedbackStatusResponse
import request.OrgChartRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The b2 feed's like, favourite and delete store: each call's live data turns true once the backend took it, false if not. */
class FeedLikeStore : ApiRequest() {
    fun likeUnlike(postId: String, like: Boolean): LiveData<Boolean> =
        send(restApi.likeUnlikeFeed(postId, OrgChartRequest().apply { action = if (like) "like" else "unlike" }))

    fun favorite(postId: String, favorite: Boolean): LiveData<Boolean> =
        send(restApi.favoriteFeed(OrgChartRequest().apply { id = postId; action = if (favorite) "favorite" else "unfavorite" }))

    fun delete(postId: String): LiveData<Boolean> = send(restApi.deleteFeed(postId))

    private fun send(call: Call<FeedbackStatusResponse>) = MutableLiveData<Boolean>().also { done ->
        call.enqueue(object : Callback<FeedbackStatusResponse> {
            override fun onResponse(call: Call<FeedbackStatusResponse>, response: Response<FeedbackStatusResponse>) =
                done.postValue(response.isSuccessful && response.body()?.status == "success")
            override fun onFailure(call: Call<FeedbackStatusResponse>, t: Throwable) = done.postValue(false)
        })
    }

    companion object {
        @JvmField
        var instance: FeedLikeStore? = null

        @JvmStatic
        fun getInstance(): FeedLikeStore = instance ?: synchronized(FeedLikeStore::class.java) { instance ?: FeedLikeStore().also { instance = it } }
    }
}
