/*
 * isNetworkAvailable reads the active network's connected flag; the other two methods are aliases
 * that return its result.
 */
package network

import android.app.ActivityThread
import android.content.Context
import android.net.ConnectivityManager

/** Connectivity of the running application, read from the ConnectivityManager. */
object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        // Without an application, service or active network the chain yields null, and the == true
        // comparison turns that into false.
        val cm = ActivityThread.currentApplication()?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }

    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isConnectedNetwork(): Boolean = isNetworkAvailable()
}
