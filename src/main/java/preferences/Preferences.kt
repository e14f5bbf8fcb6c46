package preferences

import app.application.BaseApplication
import app.settings.SettingsStore

/** The session values the splash routes on, read from the session store that both backends share. */
object Preferences {
    private val prefs get() = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)

    val userId: String get() = SettingsStore.getPeopleId() ?: ""
    val sfUserId: String get() = SettingsStore.currentSfUserId() ?: ""
    /** The account's active status ("InActive" for a deactivated one). */
    val code: String get() = SettingsStore.getSimpplrUserActive() ?: ""
    /** The org instance the signed-in session talks to; empty before sign-in. */
    val serverURL: String get() = SettingsStore.getInstanceUrl() ?: ""
    val isSegmentationInProgress: Boolean get() = SettingsStore.isSegmentationInProgress()
    val isMaintainanceVersionFlag: Boolean get() = SettingsStore.isMaintenanceModeEnabled()
    val isSegmentationFailed: Boolean get() = prefs.getBoolean("isSegmentationFailed", false)
    val isSecurityDialogShown: Boolean get() = prefs.getBoolean("isSecurityDialogShown", false)
    val reachableSegmentIds: String get() = prefs.getString("reachableSegmentIds", "") ?: ""

    /** Drops a post kept for after the launch. */
    fun clearPendingPost() = prefs.edit().remove("pendingPost").apply()
}
