package app.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.WeakHashMap
import okhttp3.RequestBody
import okhttp3.ResponseBody
import resource.Failure
import resource.Resource
import resource.Success
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A repository whose caller names the path: GET with the params in the query, or POST with the
 * body when there is one. The reply's text arrives as a Success; a failed reply or call as a Failure.
 */
open class UrlRequest : ApiRequest() {
    override fun execute(relativeUrl: String?, params: WeakHashMap<String, String>?, body: RequestBody?): LiveData<Resource<String>> {
        val result = MutableLiveData<Resource<String>>()
        val query = HashMap<String, String>()
        params?.forEach { (k, v) -> if (k != null && v != null) query[k] = v }
        val path = relativeUrl ?: ""
        val call = if (body == null) restApi.getUrl(path, query) else restApi.postUrl(path, query, body)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val text = response.body()?.string()
                result.postValue(if (response.isSuccessful) Success(text, null)
                    else Failure(text, response.message(), Throwable(response.code().toString()), response.code()))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                result.postValue(Failure(null, t.message, t))
            }
        })
        return result
    }
}
