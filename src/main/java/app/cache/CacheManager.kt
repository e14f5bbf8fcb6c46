package app.cache

import app.application.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase

/** Opens the app's local cache database for the tasks that fill it. */
class CacheManager private constructor() {
    fun getDatabase(): AppDatabase = AppDatabase.getDatabase(BaseApplication.instance)

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }
}
