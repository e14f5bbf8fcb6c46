package xf

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import org.json.JSONObject

/** Builds one analytics event with the signed-in e-mail and a flag, sent through AnalyticsLogger. */
class AnalyticsEventBuilder {
    private var name: AnalyticsEvent? = null
    var email: String? = null
    var flag: String? = null

    fun setName(event: AnalyticsEvent) {
        name = event
    }

    fun build(): Event = Event(name, JSONObject().put("email", email ?: "").put("flag", flag ?: ""))

    /** An event without a name is not sent. */
    class Event(private val name: AnalyticsEvent?, private val data: JSONObject) {
        fun send() {
            name?.let { AnalyticsLogger.logEvent(it, data) }
        }
    }
}
