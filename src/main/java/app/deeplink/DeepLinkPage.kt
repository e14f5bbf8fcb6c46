package app.deeplink

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.oblalin.aurora.sfcore.base.NewsletterPollingActivity
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.simpplr.cb.softbanksbgi.R
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import kotlinx.coroutines.a0_2

/**
 * Opens the page a resolved deep link names (the deepLinkJSON that DeepLinkHandlerActivity hands home) in the backend's
 * detail host (a newsletter's over home); without one, a link opened while signed out (kept in a0_2.c) goes back to DeepLinkHandlerActivity.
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
        // A newsletter's link: home marks it viewed and loads it (NewsletterPollingActivity) and shows it over its tab, once the tab is up.
        if (type.equals("newsletter", true) && home is NewsletterPollingActivity) {
            val letter = Bundle().apply { putString("newsletterId", contentId) }
            home.newDeeplinkFlowRecieved(letter)
            Handler(Looper.getMainLooper()).post {
                home.supportFragmentManager.beginTransaction().add(R.id.container_layout, NewsLetterFragment().apply { arguments = letter })
                    .addToBackStack("newsletter").commitAllowingStateLoss()
            }
            return
        }
        val contentType = DetailActivity_All.contentTypeOf(type).ifEmpty { return }
        home.startActivity(Intent(home, detailHost).putExtra("contentType", contentType).putExtra("contentId", contentId)
            .putExtra("siteId", page["siteId"]?.takeIf { it.isJsonPrimitive }?.asString)
            .putExtra("title", page["title"]?.takeIf { it.isJsonPrimitive }?.asString).putExtra("showApprovreject", false)
            .putExtra("utm_source", page["utm_source"]?.takeIf { it.isJsonPrimitive }?.asString))
    }
}
