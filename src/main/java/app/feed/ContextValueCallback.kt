package app.feed

import android.content.Context
import android.webkit.ValueCallback
import app.web.WebResultHandler

/**
 * kind 0 passes the value to a0.G and any other kind to WebResultHandler; the value may be null.
 */
class ContextValueCallback(private val context: Context, private val kind: Int): ValueCallback<String?> {

	override fun onReceiveValue(value: String?) {
		when (kind) {
			0 -> kotlinx.coroutines.a0.G(context, value, false, false)
			else -> WebResultHandler.handleResult(context, value, false, false)
		}
	}
}
