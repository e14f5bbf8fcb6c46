package app.callbacks

import android.webkit.ValueCallback
import app.web.WebResultHandler
import androidx.fragment.app.Fragment

/**
 * Kinds 4 (the feed) and 7 (the recognition hub's activity): the screen's hidden page converted a tapped link (window.simpplrConvertHrefToJson): the
 * link the converter names under "url" opens; an answer without one (no converter loaded) opens nothing.
 */
class JsResultCallback(private val fragment: Fragment, private val kind: Int) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        if (kind != 4 && kind != 7) return
        WebResultHandler.handleResult(fragment.activity ?: return, value, false, false)
    }
}
