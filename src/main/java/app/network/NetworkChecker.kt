package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Tells whether the device has a working network connection. */
class NetworkChecker(val context: Context) {
    companion object {
        @JvmField
        var instance: NetworkChecker? = null

        @JvmStatic
        fun isConnected(manager: ConnectivityManager): Boolean {
            val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
    }
}
