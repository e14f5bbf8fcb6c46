package dialogs

import app.application.BaseApplication
import app.settings.SettingsStore
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

object AppUtils {
    /** The last link the app opened. */
    @JvmField var lastUrl: String? = null

    @JvmStatic
    fun isNonEmpty(value: String?): Boolean = !value.isNullOrEmpty()

    /** Doubles single quotes, as stored values keep them. */
    @JvmStatic
    fun escapeSingleQuotes(value: String?): String? = value?.replace("'", "''")

    /** Undoes escapeSingleQuotes for display. */
    @JvmStatic
    fun formatDisplayText(value: String?): String = value?.replace("''", "'") ?: ""

    /** Fetches the organisation's splash image again into the cache (splash.png), off the main thread. */
    @JvmStatic
    fun downloadMobileContentAssets() {
        val context = BaseApplication.instance ?: return
        val file = File(context.cacheDir, "splash.png")
        if (file.exists()) file.delete()
        val url = SettingsStore.getSplashImgUrl()
        if (!isNonEmpty(url)) return
        Thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (response.isSuccessful && body != null) file.outputStream().use { body.byteStream().copyTo(it) }
                }
            } catch (e: Exception) {
                file.delete()
                errors.ErrorUtils.logException(e)
            }
        }.start()
    }
}
