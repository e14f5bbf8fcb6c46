package app.crypto

import android.content.Context
import android.util.Log
import app.cipher.CipherUtils
import app.keys.KeyLoader
import javax.crypto.SecretKey

/** Encrypts the access token at rest with a key kept in the "crypto" preferences. */
class CryptoManager {
    val keyAlias = "session_key"

    /** The decrypted text, or null when data cannot be decrypted (logged unless quiet). */
    fun decrypt(context: Context, data: ByteArray, quiet: Boolean): String? = try {
        val key = encryptionKey ?: KeyLoader.load(keyAlias, context.getSharedPreferences("crypto", 0)).also { encryptionKey = it }
        String(CipherUtils.decrypt(data, key), Charsets.UTF_8)
    } catch (e: Exception) {
        if (!quiet) Log.e("CryptoManager", "decrypt failed", e)
        null
    }

    companion object {
        @JvmField var cachedAccessToken: String? = null
        @JvmField var encryptionKey: SecretKey? = null
        private val instance = CryptoManager()

        @JvmStatic
        fun getInstance(): CryptoManager = instance
    }
}
