package app.common

import app.settings.SettingsStore

/** Values the analytics events share. */
object CommonUtils {
    /** The signed-in user's people id, sent as "user_id"; empty when nobody is signed in. */
    @JvmStatic
    fun getDefaultString(): String? = SettingsStore.getPeopleIdFallback()
}
