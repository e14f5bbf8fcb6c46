package analytics

/** The user properties sent with analytics (backend type 2). */
class AnalyticsTracker {
    var pushNotificationEnabled: Boolean? = null
        private set

    fun setPushNotificationEnabled(enabled: Boolean) {
        pushNotificationEnabled = enabled
    }

    companion object {
        private val instance = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance

        /** Records a tracking event with its properties through Firebase Analytics. */
        @JvmStatic
        fun logEvent(event: app.events.TrackingEvent, data: org.json.JSONObject?) {
            val bundle = android.os.Bundle()
            data?.keys()?.forEach { key -> bundle.putString(key, data.opt(key)?.toString()) }
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(app.application.BaseApplication.instance)
                .logEvent(event.name, bundle)
        }
    }
}
