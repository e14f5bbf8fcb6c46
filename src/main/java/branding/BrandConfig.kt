package branding

import app.settings.SettingsStore
import database.DatabaseHolder
import upload.FileUploadCache

/** The organisation's branding: its primary colour and name, as SettingsStore keeps them. */
object BrandConfig {
    @JvmStatic
    fun getPrimaryColor(): Int = SettingsStore.getBrandColor()

    @JvmStatic
    fun getOrgName(): String {
        val cached = FileUploadCache.orgName
        if (!cached.isNullOrEmpty()) return cached
        return if (SettingsStore.isUserLoggedIn()) DatabaseHolder.getDatabase().getString("orgName") else ""
    }
}
