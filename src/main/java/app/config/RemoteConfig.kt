package app.config

import android.content.Context
import android.content.SharedPreferences
import app.application.BaseApplication
import com.oblalin.aurora.commons.database.core.tables.ReviewRating

/** Values the backend configures for the app, kept on the device, and the rating prompt's state. */
class RemoteConfig {
    @JvmField var defaultUrl: String? = null

    private val prefs: SharedPreferences
        get() = BaseApplication.instance.getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    fun getString(key: String): String = prefs.getString(key, "") ?: ""

    fun getReviewRating(): ReviewRating {
        val rating = ReviewRating()
        rating.reviewedStatus = prefs.getInt("reviewedStatus", 0)
        rating.promptCount = prefs.getInt("promptCount", 0)
        rating.lastPromptDate = prefs.getString("lastPromptDate", null)
        rating.installedDate = prefs.getString("installedDate", null)
        return rating
    }

    companion object {
        private var instance: RemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): RemoteConfig = instance ?: RemoteConfig().also { instance = it }

        /** The stored values, for a caller that writes one. */
        @JvmStatic
        fun getPreferences(): Preferences = Preferences(getInstance().prefs)

        /** The app's local cache database (as getInstance().getDatabase()). */
        fun getDatabase(): com.oblalin.aurora.commons.database.core.AppDatabase = getInstance().getDatabase()
    }

    /** The app's local cache database. */
    fun getDatabase(): com.oblalin.aurora.commons.database.core.AppDatabase =
        com.oblalin.aurora.commons.database.core.AppDatabase.getDatabase(BaseApplication.instance)

    /** Forgets the stored values and empties the cache database (on logout; not on the main thread). */
    fun clear() {
        prefs.edit().clear().commit()
        getDatabase().clearAllTables()
    }

    /** Writes one stored value. */
    class Preferences(private val prefs: SharedPreferences) {
        fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    }

    fun setString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    /** Days between two rating prompts as configured ("" when not configured). */
    fun getRatingIntervalDays(): String = getString("ratingIntervalDays")

    /** True while the people sync runs. */
    @JvmField var syncInProgress: Boolean = false

    /** Stores [caching] in the cache database under its key. */
    fun saveHomeCaching(caching: com.oblalin.aurora.commons.database.core.tables.HomeCaching) =
        getDatabase().appDao().insertCachingData(caching.key, caching.data)
}
