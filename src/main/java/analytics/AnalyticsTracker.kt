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

        /** Records a content event with its properties through Firebase Analytics. */
        @JvmStatic
        fun track(event: app.analytics.AnalyticsEvent, data: org.json.JSONObject?) {
            logNamed(event.name, data)
        }

        /** Records a tracking event with its properties through Firebase Analytics. */
        @JvmStatic
        fun logEvent(event: app.events.TrackingEvent, data: org.json.JSONObject?) {
            logNamed(event.name, data)
        }

        /** Sends an event under its name, each property as a string, through Firebase Analytics. */
        private fun logNamed(name: String, data: org.json.JSONObject?) {
            val bundle = android.os.Bundle()
            data?.keys()?.forEach { key -> bundle.putString(key, data.opt(key)?.toString()) }
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(app.application.BaseApplication.instance)
                .logEvent(name, bundle)
        }

        /** Forgets the signed-in user's analytics properties (the session could not be renewed). */
        @JvmStatic
        fun clearSession() {
            instance.pushNotificationEnabled = null
        }

        /** The analytics name of a content type ("page", "event", "album", "blog_post", "file"). */
        @JvmStatic
        fun toContentType(typeName: String?): String =
            if ("blog".equals(typeName, ignoreCase = true)) "blog_post" else (typeName ?: "").lowercase(java.util.Locale.ROOT)

        /** Logs a favourite or unfavourite of a content. */
        @JvmStatic
        fun trackFavorite(typeName: String?, contentId: String?, favorite: Boolean) {
            val bundle = android.os.Bundle()
            app.home.BundleUtils.putUserIdAndValue(bundle, "user_id", "content_id", contentId)
            bundle.putString("content_type", toContentType(typeName))
            bundle.putString("action_type", if (favorite) "favorite" else "unfavorite")
            app.application.BaseApplication.instance.analytics?.logEvent("event_content_favorite", bundle)
        }

        /** Logs a favourite or unfavourite of a site. */
        @JvmStatic
        fun trackFavoriteSite(siteId: String?, favorite: Boolean) {
            val bundle = android.os.Bundle()
            app.home.BundleUtils.putUserIdAndValue(bundle, "user_id", "site_id", siteId)
            bundle.putString("action_type", if (favorite) "favorite" else "unfavorite")
            app.application.BaseApplication.instance.analytics?.logEvent("event_favorite_site", bundle)
        }

        /** Records that the org's sign-in settings were loaded for the work e-mail. */
        @JvmStatic
        fun onOrgInfoLoaded() {
            app.application.BaseApplication.instance.analytics?.logEvent("org_info_loaded", null)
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

    /** Sends the queued analytics events now (on logout). */
    fun flush() {
        app.application.BaseApplication.instance?.mixpanel?.flush()
    }

    /** Forgets the signed-out user's analytics identity. */
    fun reset() {
        app.application.BaseApplication.instance?.mixpanel?.reset()
    }
}
