/*
 * Calls restApi.endorseLikeUnlike with the api name and query params and returns a LiveData for
 * the result. The Retrofit response goes to AssetDownloadCallback together with this loader and
 * the number 17. getInstance lazily creates one shared loader, and the field is a public var that
 * Java code can read or replace directly.
 */
package app.userdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.AssetDownloadCallback
import app.remote.ApiRequest
import com.oblalin.aurora.sfcore.network.NetworkResponse
import java.util.WeakHashMap
import okhttp3.RequestBody as z_2
import retrofit2.Call

class LikeUnlikeEndorsement : ApiRequest() {
    var result: MutableLiveData<NetworkResponse<*>>? = null
    override fun execute(apiName: String?, queryParams: WeakHashMap<String, String>?, originalRequest: z_2?): LiveData<NetworkResponse<*>> {
        // Each execute replaces result with a new LiveData, so only the latest caller's object
        // stays reachable through this field.
        result = MutableLiveData<NetworkResponse<*>>()
        (restApi.endorseLikeUnlike(apiName, queryParams) as Call<Any>)
                .enqueue(AssetDownloadCallback(queryParams,this@LikeUnlikeEndorsement,17))

        return result as MutableLiveData<NetworkResponse<*>>

    }

    companion object {
        @JvmField var instance : LikeUnlikeEndorsement? = null
        fun getInstance(): LikeUnlikeEndorsement? {
            if(instance === null) {
                instance = LikeUnlikeEndorsement()
            }
            return instance
        }
    }
}
