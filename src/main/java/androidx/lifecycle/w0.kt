package androidx.lifecycle

import okio.v

// The app's own stateless Rx handlers that R8 placed here: app-wide events without a handler of
// their own are logged, and errors reaching a subscriber or RxJava's global hook are recorded.
object w0 {
    private fun logEvent(bus: String): (Any?) -> Unit = { value -> v.E("AppEvent", "$bus: $value") }

    private val logError: (Any?) -> Unit = { error -> v.G(error as? Throwable) }

    @JvmField val w0: (Any?) -> Unit = logEvent("locale")
    @JvmField val f0: (Any?) -> Unit = logEvent("shared")
    @JvmField val Z: (Any?) -> Unit = logError
    @JvmField val I0: (Any?) -> Unit = logError
    @JvmField val J0: (Any?) -> Unit = logError
    @JvmField val K0: (Any?) -> Unit = logError
    @JvmField val L0: (Any?) -> Unit = logError
    @JvmField val x0: (Any?) -> Unit = logEvent("domain")
}
