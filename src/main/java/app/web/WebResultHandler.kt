package app.web

import android.content.Context
import app.feed.AppUtils
import org.json.JSONObject

/** A link converted by the page script (window.simpplrConvertHrefToJson): the link it names under "url" opens; no url, nothing opens. */
object WebResultHandler {
    @JvmStatic
    fun handleResult(context: Context, value: String?, finishActivity: Boolean, fromNotification: Boolean) {
        if (value.isNullOrBlank() || value == "null") return
        val json = runCatching { JSONObject(if (value.startsWith("\"")) JSONObject("{\"v\":$value}").getString("v") else value) }.getOrNull() ?: return
        val url = json.optString("url")
        if (url.isNotEmpty()) AppUtils.openLink(context, url, finishActivity)
    }
}
