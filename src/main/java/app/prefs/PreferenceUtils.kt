/*
 * Stores one boolean preference per call.
 */
package app.prefs

import android.content.SharedPreferences

/** Writes of single preference values. */
object PreferenceUtils {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        // apply() updates memory at once and writes to disk in the background.
        preferences.edit().putBoolean(key, value).apply()
    }
}
