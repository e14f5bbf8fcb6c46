/*
 * Returns the AES key kept as Base64 text under an alias in the given preferences, generating and
 * storing a 256-bit key when none is there.
 */
package app.keys

import android.content.SharedPreferences
import android.util.Base64
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object KeyLoader {
    /** The AES key stored under alias, made and stored on first use. */
    @JvmStatic
    @Synchronized
    fun load(alias: String, prefs: SharedPreferences): SecretKey {
        val stored = prefs.getString(alias, null)
        if (stored != null) return SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        // commit writes before returning, and @Synchronized keeps two threads in this process from
        // each making a key for one alias.
        prefs.edit().putString(alias, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).commit()
        return key
    }
}
