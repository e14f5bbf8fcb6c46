/*
 * Starts the user info request and returns a QueuedLiveData that collects results as they are
 * enqueued. ApiResponseCallback writes into queuedResult by reading it from this loader each time
 * a response arrives. getInstance lazily creates one shared loader.
 */
package app.userdata

import androidx.lifecycle.LiveData
import app.callbacks.ResponseCallback
import app.remote.ApiRequest
import app.ui.QueuedLiveData
import com.oblalin.aurora.sfcore.network.NetworkResponse
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import okhttp3.RequestBody as z_2
import retrofit2.Call

class UserInfoLoader() : ApiRequest() {

    var queuedResult: QueuedLiveData<NetworkResponse<*>>? = null
    companion object {
        @JvmField var instance : UserInfoLoader? = null

        fun getInstance(): UserInfoLoader? {
            if(instance === null) {
                instance = UserInfoLoader()
            }
            return instance
        }

    }

    override fun execute(
        apiName: String?,
        queryParams: WeakHashMap<String, String>?,
        originalRequest: z_2?
    ): LiveData<NetworkResponse<*>> {
        // Each execute installs a new queue, so callbacks still pending from an earlier call
        // enqueue into this newest one.
        queuedResult = QueuedLiveData<NetworkResponse<*>>()

        // ResponseCallback receives an empty map, an empty reference holder and this loader. A
        // null queryParams sends a null userInfoJson through the safe call.
        val allRequestMap = WeakHashMap<String,String>()
        val isNewUserLoggedInMap = Ref.ObjectRef<Any?>()

        (restApi.getUserInfoNewApi(queryParams?.get("userInfoJson")) as Call<Any>).enqueue(ResponseCallback(isNewUserLoggedInMap, allRequestMap, this@UserInfoLoader))

        return queuedResult as QueuedLiveData<NetworkResponse<*>>
    }
}
