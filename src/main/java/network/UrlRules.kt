package network

import android.net.Uri
import app.settings.SettingsStore

/** Which urls belong to the signed-in tenant's backend and so are fetched with its bearer token. */
object UrlRules {
    @JvmStatic
    fun isSecuredUrl(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host ?: return false
        return host.equals(Uri.parse(SettingsStore.getBaseUrl()).host, ignoreCase = true)
    }
}
