package app.analytics

import android.os.Bundle
import app.application.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

/** Records the app's analytics events, with their properties, through Firebase Analytics. */
object AnalyticsLogger {
    @JvmStatic
    fun logEvent(event: AnalyticsEvent, data: JSONObject?) {
        val bundle = Bundle()
        data?.keys()?.forEach { key -> bundle.putString(key, data.opt(key)?.toString()) }
        FirebaseAnalytics.getInstance(BaseApplication.instance).logEvent(event.name, bundle)
    }

    @JvmStatic
    fun log(event: AnalyticsEvent, data: JSONObject?) = logEvent(event, data)

    /** Sends the queued analytics events now (on logout). */
    @JvmStatic
    fun flush() {
        app.application.BaseApplication.instance?.mixpanel?.flush()
    }
}
