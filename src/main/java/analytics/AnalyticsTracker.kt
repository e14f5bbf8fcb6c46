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

        /** Records a sign-in of the current user. */
        @JvmStatic
        fun onLogin() {
            val bundle = android.os.Bundle()
            bundle.putString("user_id", app.settings.SettingsStore.getUserId())
            app.application.BaseApplication.instance.analytics?.logEvent("login", bundle)
        }
    }

    /** Logs a search of [term] started from [source]. */
    fun trackSearch(term: String?, source: String) {
        val bundle = android.os.Bundle()
        app.home.BundleUtils.putUserIdAndValue(bundle, "user_id", "search_term", term)
        bundle.putString("source", source)
        app.application.BaseApplication.instance.analytics?.logEvent("event_search", bundle)
    }

    /** Logs a follow or unfollow of the site [id]. */
    fun trackFollow(id: String?, following: Boolean) {
        val bundle = android.os.Bundle()
        app.home.BundleUtils.putUserIdAndValue(bundle, "user_id", "site_id", id)
        bundle.putString("action_type", if (following) "follow" else "unfollow")
        app.application.BaseApplication.instance.analytics?.logEvent("event_follow_site", bundle)
    }
}
