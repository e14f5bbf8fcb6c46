package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/** Tells whether the device has a working network connection. */
class NetworkChecker(val context: Context) : ConnectivityManager.NetworkCallback() {
    companion object {
        @JvmField
        var instance: NetworkChecker? = null

        @JvmStatic
        fun isConnected(manager: ConnectivityManager): Boolean {
            val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }

    var connectivityManager: ConnectivityManager? = null
    var networkRequest: NetworkRequest? = null

    /** Whether a network with internet access is up, as the connectivity callbacks last told. */
    @Volatile
    var online: Boolean = false

    /** Gets the connectivity service and the request for networks with internet access, to listen with. */
    fun prepare() {
        connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        networkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        online = connectivityManager?.let { isConnected(it) } ?: false
    }

    override fun onAvailable(network: Network) {
        online = true
    }

    override fun onLost(network: Network) {
        online = connectivityManager?.let { isConnected(it) } ?: false
    }
}
