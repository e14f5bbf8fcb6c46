/*
 * current asks the system connectivity service for the capabilities of the active network, or
 * gives null when there is no application, no service or no active network.
 */
package network

import android.app.ActivityThread
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** The running application's active network, read from the ConnectivityManager. */
object NetworkStatus {
    @JvmStatic
    fun current(): NetworkCapabilities? {
        val cm = ActivityThread.currentApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return cm?.getNetworkCapabilities(cm.activeNetwork)
    }
}
