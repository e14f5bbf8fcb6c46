/*
 * Reports whether the device has an active network while the LiveData has observers. It registers
 * a default-network callback in onActive and removes it in onInactive.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/** Whether the device has a network, updated while observed. */
class ConnectionLiveData(context: Context) : LiveData<Boolean>() {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = postValue(true)
        // Another network may still be active after one is lost, so this rechecks rather than
        // posting false.
        override fun onLost(network: Network) = postValue(manager.activeNetwork != null)
    }

    override fun onActive() {
        value = manager.activeNetwork != null
        manager.registerDefaultNetworkCallback(callback)
    }

    override fun onInactive() = manager.unregisterNetworkCallback(callback)
}
