package app.util2

import android.content.Context
import app.network.NetworkChecker

object NetworkUtils {
    // The first context passed is kept for the life of the checker.
    @JvmStatic
    @Synchronized
    fun getNetworkChecker(context: Context): NetworkChecker? {
        if (NetworkChecker.instance == null) NetworkChecker.instance = NetworkChecker(context)
        return NetworkChecker.instance
    }
}
