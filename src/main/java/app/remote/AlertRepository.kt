/*
 * Fetches alert data asynchronously. execute enqueues the REST call and returns a new LiveData at
 * once. The callback receives this repository, through which it can reach alertData.
 */
package app.remote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callbacks.AssetDownloadCallback
import com.oblalin.aurora.sfcore.network.NetworkResponse
import java.util.WeakHashMap
import okhttp3.RequestBody
import retrofit2.Call

class AlertRepository : ApiRequest() {
    companion object {
        /**
         * Exposed to Java as a static field; null until some caller assigns it.
         */
        @JvmField
        var instance: AlertRepository? = null
    }

    /**
     * Replaced by a new instance on each execute call, so each call returns its own LiveData.
     */
    var alertData: MutableLiveData<NetworkResponse<*>>? = null

    override fun execute(path: String, weakHashMap: WeakHashMap<String, String>, payload: RequestBody): LiveData<NetworkResponse<*>> {
        // Created before the call is enqueued so that the field is set by the time the callback
        // runs.
        alertData = MutableLiveData()
        (restApi.alertData() as Call<Any>).enqueue(AssetDownloadCallback(weakHashMap, this, 8))
        return alertData as MutableLiveData<NetworkResponse<*>>
    }

}
