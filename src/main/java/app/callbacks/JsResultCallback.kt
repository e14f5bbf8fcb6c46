package app.callbacks

import android.webkit.ValueCallback
import app.feed.AppUtils
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import org.json.JSONObject

/**
 * Kind 4: the feed's hidden page converted a tapped link (window.simpplrConvertHrefToJson): the
 * link the converter names under "url" opens; an answer without one (no converter loaded) opens nothing.
 */
class JsResultCallback(private val fragment: FeedFragment, private val kind: Int) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        if (kind != 4 || value.isNullOrBlank() || value == "null") return
        val json = runCatching { JSONObject(if (value.startsWith("\"")) JSONObject("{\"v\":$value}").getString("v") else value) }.getOrNull() ?: return
        val url = json.optString("url")
        if (url.isNotEmpty()) AppUtils.openLink(fragment.activity, url, false)
    }
}
