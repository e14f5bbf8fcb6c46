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
    }
}
