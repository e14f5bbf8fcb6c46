package ext

import android.net.NetworkCapabilities
import android.os.Build

object Extensions {
    /** Whether the given network reaches the internet. */
    @JvmStatic
    fun isConnected(capabilities: NetworkCapabilities?): Boolean =
        capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /** Whether web views can darken pages themselves (algorithmic darkening, Android 13+). */
    @JvmStatic
    fun isDarkeningSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
