package app.db

import app.config.RemoteConfig
import com.oblalin.aurora.commons.database.core.tables.HomeCaching

/** The screens' cached replies, kept in the app database's home_caching table by key. */
class CacheStore private constructor() {
    fun save(caching: HomeCaching) = RemoteConfig.getDatabase().appDao().insertCachingData(caching.key, caching.data)

    companion object {
        private val instance = CacheStore()

        @JvmStatic
        fun getInstance() = instance
    }
}
