/*
 * Calls restApi.getUserAllContentsListApi with the allContentJson query value and returns a fresh
 * LiveData. The Retrofit response goes to AssetDownloadCallback together with this loader and the
 * number 18. getInstance lazily creates one shared loader held in a public field.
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

class UserAllContentsLoader : ApiRequest() {

    var result: MutableLiveData<NetworkResponse<*>>? = null

    override fun execute(apiName: String?, queryParams: WeakHashMap<String, String>?, originalRequest: z_2?): LiveData<NetworkResponse<*>> {
        // queryParams must be non-null because the request below applies !! to it, while a missing
        // allContentJson key passes null to the API. result is replaced on every call.
        result = MutableLiveData<NetworkResponse<*>>()

        (restApi.getUserAllContentsListApi(queryParams!!["allContentJson"]) as Call<Any>).enqueue(AssetDownloadCallback(queryParams,this@UserAllContentsLoader,18))
        return result as MutableLiveData<NetworkResponse<*>>
    }

    companion object {
        @JvmField var instance : UserAllContentsLoader? = null
        fun getInstance(): UserAllContentsLoader? {
            if(instance === null) {
                instance = UserAllContentsLoader()
            }
            return instance
        }
    }

}
