package app.deeplink

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import kotlinx.coroutines.a0_2

/**
 * Opens the page a resolved deep link names (the deepLinkJSON that DeepLinkHandlerActivity hands home) in the backend's
 * detail host; without one, a link opened while signed out (kept in a0_2.c) goes back to DeepLinkHandlerActivity.
 */
object DeepLinkPage {
    @JvmStatic
    fun open(home: Activity, json: String?, detailHost: Class<out Activity>) {
        val pending = a0_2.c
        if (json == null && pending != null) {
            home.startActivity(Intent(home, DeepLinkHandlerActivity::class.java).setData(pending).putExtra("internal_link", a0_2.d))
            return
        }
        val page = json?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() } ?: return
        val contentId = page["contentId"]?.takeIf { it.isJsonPrimitive }?.asString ?: return
        val type = page["type"]?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val contentType = DetailActivity_All.contentTypeOf(type).ifEmpty { return }
        home.startActivity(Intent(home, detailHost).putExtra("contentType", contentType).putExtra("contentId", contentId)
            .putExtra("siteId", page["siteId"]?.takeIf { it.isJsonPrimitive }?.asString)
            .putExtra("title", page["title"]?.takeIf { it.isJsonPrimitive }?.asString).putExtra("showApprovreject", false)
            .putExtra("utm_source", page["utm_source"]?.takeIf { it.isJsonPrimitive }?.asString))
    }
}
