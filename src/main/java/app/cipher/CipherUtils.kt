/*
 * Encrypts with AES-GCM and a 128-bit tag; encrypt returns Base64 text, while decrypt expects the
 * raw bytes, so callers must Base64-decode first.
 */
package app.cipher

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/** AES-GCM: the stored form is the 12-byte IV followed by the ciphertext. */
object CipherUtils {
    const val TRANSFORMATION = "AES/GCM/NoPadding"

    /** Encrypts data, Base64-encoded. */
    @JvmStatic
    fun encrypt(data: ByteArray, key: SecretKey?): String {
        // A fresh random IV per call makes equal plaintexts encrypt differently.
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv)) }
        return Base64.encodeToString(iv + cipher.doFinal(data), Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(data: ByteArray, key: SecretKey): ByteArray {
        // The first 12 bytes are the IV; input shorter than that fails here, and altered data
        // fails tag checking in doFinal.
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, data, 0, 12)) }
        return cipher.doFinal(data, 12, data.size - 12)
    }
}
