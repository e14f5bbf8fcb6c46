/*
 * Sends like, favourite and delete calls for a feed post and fetches the post's likers, each
 * through Retrofit's enqueue. Every method returns a new LiveData at once and fills it later. The
 * three actions go through send, which posts one Boolean when the reply or the failure arrives.
 * Likers posts the list or null. Callers share one store through getInstance.
 */
package feedstore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.remote.ApiRequest
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import feedbackmodel.FeedbackStatusResponse
import request.OrgChartRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The b2 feed's like, favourite and delete store (each call's live data turns true once the backend took it, false if not) and its likers. */
class FeedLikeStore : ApiRequest() {
    /**
     * The post id is passed apart from the request body, which carries only the action word: like
     * or unlike.
     */
    fun likeUnlike(postId: String, like: Boolean): LiveData<Boolean> =
        send(restApi.likeUnlikeFeed(postId, OrgChartRequest().apply { action = if (like) "like" else "unlike" }))

    /**
     * Unlike likeUnlike, the id goes inside the request body, together with favorite or
     * unfavorite.
     */
    fun favorite(postId: String, favorite: Boolean): LiveData<Boolean> =
        send(restApi.favoriteFeed(OrgChartRequest().apply { id = postId; action = if (favorite) "favorite" else "unfavorite" }))

    fun delete(postId: String): LiveData<Boolean> = send(restApi.deleteFeed(postId))

    /** The people who liked the post, or null if the backend gave none. */
    fun likers(postId: String): LiveData<List<PeopleItem>?> = MutableLiveData<List<PeopleItem>?>().also { people ->
        restApi.getFeedLikes(postId).enqueue(object : Callback<BaseResponse<ArrayList<PeopleItem>>> {
            override fun onResponse(call: Call<BaseResponse<ArrayList<PeopleItem>>>, response: Response<BaseResponse<ArrayList<PeopleItem>>>) =
                people.postValue(response.body()?.result)
            override fun onFailure(call: Call<BaseResponse<ArrayList<PeopleItem>>>, t: Throwable) = people.postValue(null)
        })
    }

    /**
     * Posts true only for a 2xx reply whose body status is exactly success. An error status, a
     * null body or a network failure each post false.
     */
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
