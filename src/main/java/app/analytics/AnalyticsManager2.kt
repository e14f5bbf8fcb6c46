package app.analytics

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
    }
}
