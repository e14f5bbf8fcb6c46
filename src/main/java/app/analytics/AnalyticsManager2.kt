package app.analytics

import android.app.Activity
import android.os.Bundle
import app.application.BaseApplication
import okio.v

/** Records the app's usage events. */
class AnalyticsManager2 {
    companion object {
        private var instance: AnalyticsManager2? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): AnalyticsManager2 = instance ?: AnalyticsManager2().also { instance = it }

        @JvmStatic
        fun logFeedRefresh(id: String?, state: Boolean) = v.E("Analytics", "feed refresh id=$id state=$state")

        @JvmStatic
        fun logContentUpdate(id: String?, state: Boolean) = v.E("Analytics", "content update id=$id state=$state")

        /** Records that a screen was shown. */
        @JvmStatic
        fun trackScreen(screen: String) =
            BaseApplication.instance.analytics.logEvent("screen_view", Bundle().apply { putString("screen_name", screen) })

        /** Records that the org's sign-in settings were loaded for the work e-mail. */
        @JvmStatic
        fun onOrgInfoLoaded() = BaseApplication.instance.analytics.logEvent("org_info_loaded", null)

        /** Records the named event (the share outcomes). */
        @JvmStatic
        fun trackEvent(name: String) = BaseApplication.instance.analytics.logEvent(name, null)

        /** Records that a file was favourited or unfavourited. */
        @JvmStatic
        fun trackFileFavorite(id: String?, favorited: Boolean) = logFavorite("file_favorite", id, favorited)

        /** Records that a person was favourited or unfavourited. */
        @JvmStatic
        fun trackPeopleFavorite(id: String?, favorited: Boolean) = logFavorite("people_favorite", id, favorited)

        private fun logFavorite(event: String, id: String?, favorited: Boolean) =
            BaseApplication.instance.analytics.logEvent(event, Bundle().apply { putString("id", id); putBoolean("favorited", favorited) })

        /** Ends the screen's event recording: what was queued is sent now. */
        @JvmStatic
        fun stop() {
            BaseApplication.instance?.mixpanel?.flush()
        }
    }

    /** Records that [activity] shows [screen]. */
    fun trackScreen(activity: Activity, screen: String, screenClass: String?) =
        BaseApplication.instance.analytics.logEvent("screen_view", Bundle().apply {
            putString("screen_name", screen)
            putString("screen_class", screenClass ?: activity.javaClass.simpleName)
        })

    /** Records the named event. */
    fun eventDelayed(name: String) = BaseApplication.instance.analytics.logEvent(name, null)

    /** Sends the queued analytics events now (on logout). */
    fun flush() {
        app.application.BaseApplication.instance?.mixpanel?.flush()
    }

    /** Forgets the signed-out user's analytics identity. */
    fun reset() {
        app.application.BaseApplication.instance?.mixpanel?.reset()
    }

    /** Records that the session ended and forgets the user's analytics identity. */
    fun logout() {
        BaseApplication.instance?.analytics?.logEvent("logout", null)
        reset()
    }

    /** Records that the screen shows [screen]; nothing while the fragment has no activity. */
    fun logScreen(activity: Activity?, screen: String, screenClass: String?) {
        if (activity != null) trackScreen(activity, screen, screenClass)
    }

    /** Records that a person was picked or unpicked in a recognition people list. */
    fun updateSelection(userId: String, selected: Boolean) =
        BaseApplication.instance.analytics.logEvent("recognition_people_selection", Bundle().apply {
            putString("user_id", userId)
            putBoolean("selected", selected)
        })

    /** Records the named event from [activity] with its [params]. */
    fun trackEvent(activity: Activity?, name: String, params: Bundle?) = BaseApplication.instance.analytics.logEvent(name, params)
}
