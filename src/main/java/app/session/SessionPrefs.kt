/*
 * Keeps session settings and tokens in three SharedPreferences files, opened on the application
 * instance when the object first loads. The access token is cached in CryptoManager and written
 * encrypted to the ATK file. Reading it tries the cached copy first, then decrypts the stored
 * value, and otherwise joins two token halves that are kept Base64-encoded. Most feature flags
 * live in the NextPageTokenPopular file, which prefs and syncPrefs also expose. Two setters post
 * an AppActionTask to the main thread, but only when their flag actually changes.
 */
package app.session

import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Base64
import app.application.BaseApplication
import app.cipher.CipherUtils
import app.crypto.CryptoManager
import app.util3.AppUtils
import app.keys.KeyLoader
import app.startup.AppActionTask
import okio.v
import java.nio.charset.StandardCharsets

object SessionPrefs {

    /**
     * Holds the encrypted access token under ATK and the database key under DBK.
     */
    val atkPrefs: SharedPreferences? =
        BaseApplication.instance.getSharedPreferences("ATK_KEY", 0)
    private val appPrefs =
        BaseApplication.instance.getSharedPreferences("simpplr_prefs", 0)
    val nextPageTokenPrefs =
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)

    fun setAutomatedTranslationEnabled(value: Boolean) {
        val editor = appPrefs.edit()
        editor.putBoolean("automatedTranslationEnabled", value)
        editor.apply()
    }

    /**
     * Caches the raw token in memory first, so later reads of accessToken skip decryption. If
     * AppUtils.isValidString rejects the key, it is written as given. If encryption throws, null
     * is written under ATK.
     */
    fun setAccessToken(key: String) {
        CryptoManager.cachedAccessToken = key
        val editor = atkPrefs?.edit()
        var encKey: String? = key
        if (AppUtils.isValidString(key)) {
            val cryptoManager = CryptoManager.getInstance()
            val context = BaseApplication.instance
            val bytes = key.toByteArray()
            encKey = try {
                // The encryption key is created once and cached
                if (CryptoManager.encryptionKey == null) {
                    CryptoManager.encryptionKey = KeyLoader.load(
                        cryptoManager.keyAlias,
                        context.getSharedPreferences("crypto", 0)
                    )
                }
                // The getter Base64-decodes the stored ATK before decrypting it, so the value
                // returned here has to be readable that way.
                CipherUtils.encrypt(bytes, CryptoManager.encryptionKey)
            } catch (e : Exception) {
                e.printStackTrace()
                null
            }
        }
        editor?.putString("ATK", encKey)
        editor?.apply()
    }

    val accessToken: String?
        get() {
            var accessToken: String? = CryptoManager.cachedAccessToken
            // A valid cached token wins; the preferences are read only when the cache is missing
            // or invalid.
            if (!AppUtils.isValidString(accessToken)) {
                accessToken = atkPrefs?.getString("ATK", "")

                if (AppUtils.isValidString(accessToken)) {

                    val cryptoManager = CryptoManager.getInstance()

                    val decoded = cryptoManager.decrypt(BaseApplication.instance,
                        Base64.decode(accessToken?.toByteArray(), 0),true)

                    // If decryption gives nothing valid and both halves are valid, the token is
                    // rebuilt from the halves instead.
                    if (AppUtils.isValidString(decoded)) {
                        accessToken = decoded
                    } else if (AppUtils.isValidString(tokenPart2) && AppUtils.isValidString(tokenPart1))
                        // Part 2 comes first: halves "abc" (part 1) and "xyz" (part 2) give
                        // "xyzabc".
                        return tokenPart2 + tokenPart1
                }
            }
            return accessToken
        }

    fun setConnectedSharePointAccount(value: Boolean) {
        val editor = appPrefs.edit()
        editor.putBoolean("connectedsharePointAccount", value)
        editor.apply()
    }

    fun setMicrosoftTeamsEnabled(value: Boolean?) {
        val editor = nextPageTokenPrefs.edit()
        // Null and false both store false.
        editor.putBoolean("microsoftTeamsEnabled", value == true)
        editor.apply()
    }

    val tokenPart1: String
        get() {
            val encodedValue = nextPageTokenPrefs.getString("simpplr1", "")
            // If the key was never stored, the empty default decodes to an empty string.
            return String(Base64.decode(encodedValue, Base64.DEFAULT), StandardCharsets.UTF_8)
        }

    fun setTokenPart1(value: String) {
        // DEFAULT encoding adds line breaks, which the getter's DEFAULT decode ignores.
        val encodedValue =
            Base64.encodeToString(value.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        val editor = nextPageTokenPrefs.edit()
        editor.putString("simpplr1", encodedValue)
        editor.apply()
    }

    val tokenPart2: String
        get() {
            val encodedValue = nextPageTokenPrefs.getString("simpplr2", "")
            return String(Base64.decode(encodedValue, Base64.DEFAULT), StandardCharsets.UTF_8)
        }

    fun setTokenPart2(value: String) {
        val encodedValue =
            Base64.encodeToString(value.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
        val editor = nextPageTokenPrefs.edit()
        editor.putString("simpplr2", encodedValue)
        editor.apply()
    }

    @JvmStatic
    fun setDraleLorEnabled(value: Boolean) {
        v.E("Login", "Recognition Hub Enabled -> $value")
        val editor = nextPageTokenPrefs.edit()
        // The old value is read before the write because apply updates the in-memory map at once,
        // so a read afterwards would always see the new value.
        val prev = nextPageTokenPrefs.getBoolean("isDraleLorEnabled", false);
        editor.putBoolean("isDraleLorEnabled", value)
        editor.apply()
        // AppActionTask(2) is posted only on a real change, such as false to true; storing the
        // same value again posts nothing.
        if (value != prev) {
            Handler(Looper.getMainLooper()).post(
                AppActionTask(2)
            )
        }
    }

    @JvmStatic
    fun setCreateRecognitionV2ApiEnabled(value: Boolean) {
        v.E("Login", "isCreateRecognitionV2ApiEnabled -> $value")
        val editor = nextPageTokenPrefs.edit()
        editor.putBoolean("isCreateRecognitionV2ApiEnabled", value)
        editor.apply()
    }

    fun setRecognitionUserReadyAvailable(value: Boolean?) {
        val editor = nextPageTokenPrefs.edit()
        editor.putBoolean("isRecognitionUserReadyAvailable", value == true)
        editor.apply()
    }

    fun setRecognitionUserReady(value: Boolean?) {
        // Read before the write for the same reason as in setDraleLorEnabled.
        val prev = this.isRecognitionUserReady()
        val editor = nextPageTokenPrefs.edit()
        editor.putBoolean("isRecognitionUserReady", value == true)
        editor.apply()
        // Null counts as false, so going from false to null posts nothing, while true to null
        // posts AppActionTask(1).
        if ((value == true) != prev) {
            Handler(Looper.getMainLooper()).post(
                AppActionTask(1)
            )
        }
    }


    fun isFilterSupported(): Boolean {
        return nextPageTokenPrefs.getBoolean("isFilterSupported", false)
    }

    fun setEnterpriseSearch(enterpriseFilerEnable: Boolean) {
        val editor = nextPageTokenPrefs.edit()
        editor.putBoolean("isEnterpriseSearch", enterpriseFilerEnable)
        editor.apply()
    }

    /** Whether the org has the enterprise search on (the toolbar's search opens it). */
    fun isEnterpriseSearch(): Boolean = nextPageTokenPrefs.getBoolean("isEnterpriseSearch", false)

    fun setSAEnabled(isSAEnabled: Boolean) {
        val editor = nextPageTokenPrefs.edit()
        editor.putBoolean("isSAEnabled", isSAEnabled)
        editor.apply()
    }

    val isSAEnabled: Boolean
        get() = nextPageTokenPrefs.getBoolean("isSAEnabled", false)


    fun isRecognitionUserReady(): Boolean =
        nextPageTokenPrefs.getBoolean("isRecognitionUserReady", false)

    fun isUserLoggedIn(): Boolean =
        nextPageTokenPrefs.getBoolean("setUserLoggedIn", false)


    /**
     * Defaults to true when never stored, unlike every other flag read here.
     */
    fun isApex(): Boolean =
        nextPageTokenPrefs.getBoolean("isApex", true)


    fun isInitSuccess(): Boolean =
        nextPageTokenPrefs.getBoolean("init_success", false)

    /**
     * Returns 0 when the server offset was never stored.
     */
    fun getCurrentUserTimeZone(): Long =
        nextPageTokenPrefs.getLong("CurrentUserTimeZone", 0)

    fun getUserTimezoneIso(): String? =
        nextPageTokenPrefs.getString("getUserTimezoneIso", "")

    fun getReleaseVersion(): String? =
        nextPageTokenPrefs.getString("releaseVersion", "")

    /**
     * prefs and syncPrefs are the same object as nextPageTokenPrefs, so writes through any of the
     * three land in one file.
     */
    @JvmField
    val prefs: SharedPreferences = nextPageTokenPrefs
    @JvmField
    val syncPrefs: SharedPreferences = nextPageTokenPrefs
    /**
     * Exposes the file that holds the translation and SharePoint flags.
     */
    val preferences: SharedPreferences
        get() = appPrefs

    /** The user's offset from UTC in milliseconds, as the server gave it. */
    fun getTimeOffset(): Long = getCurrentUserTimeZone()

    /**
     * The key of the encrypted common database: made at random on first use and kept in the
     * token preferences, so the same key opens it again.
     */
    @Synchronized
    fun getDatabaseName(): String {
        // Synchronized, so two concurrent first calls cannot each create and return a different
        // key.
        atkPrefs?.getString("DBK", null)?.let { return it }
        // 32 random bytes encode, without line breaks, to a 44-character string.
        val bytes = ByteArray(32).also { java.security.SecureRandom().nextBytes(it) }
        val key = Base64.encodeToString(bytes, Base64.NO_WRAP)
        // If atkPrefs is null, the key is returned without being saved, so the next call creates a
        // new one.
        atkPrefs?.edit()?.putString("DBK", key)?.apply()
        return key
    }

    /** The content detail's listener-suite flag (the awareness check, the must-read state): the "sentiment_ai" add-on the config sync stores. */
    fun getFeatureFlag(): Boolean? = isSAEnabled

    /**
     * Reads the same file and key that setAutomatedTranslationEnabled writes, and is false until
     * it is first set.
     */
    fun isAutomatedTranslationEnabled(): Boolean = appPrefs.getBoolean("automatedTranslationEnabled", false)
}
