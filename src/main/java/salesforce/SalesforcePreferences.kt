package salesforce

import android.os.Build
import app.application.BaseApplication
import app.settings.SettingsStore

/** The launch settings of the session the splash reads and resets, kept in the app's NextPageTokenPopular preferences. */
class SalesforcePreferences private constructor() {
    private val prefs get() = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)

    val packageVersion: String get() = SettingsStore.getPackageVersion() ?: ""
    val releaseVersion: String? get() = prefs.getString("releaseVersion", null)
    /** The notification the app was opened from, if any. */
    val notificationId: String? get() = prefs.getString("notificationId", null)
    val deviceModel: String? get() = Build.MODEL
    val osVersion: String? get() = Build.VERSION.RELEASE
    val isAdditionalSecurityEnabled: Boolean get() = prefs.getBoolean("mobileAppAdditionalSecurityEnabled", false)

    fun setMobileAppAdditionalSecurityEnabled(enabled: Boolean) = SettingsStore.setMobileAppAdditionalSecurityEnabled(enabled)
    fun setArticleTileSecondRowFilter(enabled: Boolean) = prefs.edit().putBoolean("articleTileSecondRowFilter", enabled).apply()
    fun setPollingInitiated(initiated: Boolean) = prefs.edit().putBoolean("isPollingInitiated", initiated).apply()

    companion object {
        private val shared by lazy { SalesforcePreferences() }
        @JvmStatic fun getInstance() = shared
    }
}
