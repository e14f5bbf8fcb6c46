package app.callbacks

import android.webkit.ValueCallback
import app.feed.AppUtils
import androidx.fragment.app.Fragment
import org.json.JSONObject

/**
 * Kinds 4 (the feed) and 7 (the recognition hub's activity): the screen's hidden page converted a tapped link (window.simpplrConvertHrefToJson): the
 * link the converter names under "url" opens; an answer without one (no converter loaded) opens nothing.
 */
class JsResultCallback(private val fragment: Fragment, private val kind: Int) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        if ((kind != 4 && kind != 7) || value.isNullOrBlank() || value == "null") return
        val json = runCatching { JSONObject(if (value.startsWith("\"")) JSONObject("{\"v\":$value}").getString("v") else value) }.getOrNull() ?: return
        val url = json.optString("url")
        if (url.isNotEmpty()) AppUtils.openLink(fragment.activity, url, false)
    }
}
