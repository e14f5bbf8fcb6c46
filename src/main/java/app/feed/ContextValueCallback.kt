package app.feed

import android.content.Context
import android.webkit.ValueCallback
import app.web.WebResultHandler

/**
 * Every kind passes the value to WebResultHandler; the value may be null.
 */
class ContextValueCallback(private val context: Context, private val kind: Int): ValueCallback<String?> {

	override fun onReceiveValue(value: String?) {
		when (kind) {
			0 -> WebResultHandler.handleResult(context, value, false, false)
			else -> WebResultHandler.handleResult(context, value, false, false)
		}
	}
}
