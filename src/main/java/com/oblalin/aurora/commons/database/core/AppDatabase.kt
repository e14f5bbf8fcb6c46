package com.oblalin.aurora.commons.database.core

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.oblalin.aurora.commons.database.core.dao.HomeDao

/** The app's local cache database; one instance per process. */
abstract class AppDatabase : RoomDatabase() {

    abstract fun homeDao(): HomeDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "app_database")
                    .fallbackToDestructiveMigration().build().also { instance = it }
            }
    }

    /** The custom profile fields kept for filtering. */
    fun filterDao(): com.oblalin.aurora.commons.database.core.dao.FilterDao =
        com.oblalin.aurora.commons.database.core.dao.FilterDao { sql, args -> openHelper.writableDatabase.execSQL(sql, args) }

    /** The stored people (search results and celebrations), by the user id the search screen looks up. */
    fun userDao(): com.oblalin.aurora.commons.database.core.dao.PeopleDao =
        com.oblalin.aurora.commons.database.core.dao.PeopleDao { openHelper.writableDatabase }

    /** The same people store, as the celebration and people syncs name it. */
    fun celebrationDao(): com.oblalin.aurora.commons.database.core.dao.PeopleDao = userDao()

    /** The people, sites and topics mentioned lately. */
    fun recentDao(): com.oblalin.aurora.commons.database.core.dao.RecentDao =
        com.oblalin.aurora.commons.database.core.dao.RecentDao { openHelper.writableDatabase }

    /** The backend type 1 sync cache (mentions, people, alerts). */
    fun appDao(): com.oblalin.aurora.commons.database.core.dao.AppDao =
        com.oblalin.aurora.commons.database.core.dao.AppDao { openHelper.writableDatabase }

    /** Newsletter heartbeats and recent searches. */
    fun dbQueriesDao(): com.oblalin.aurora.commons.database.core.dao.DbQueriesDao =
        com.oblalin.aurora.commons.database.core.dao.DbQueriesDao { openHelper.writableDatabase }

    /** The awareness checks' saved progress. */
    fun pelraDexDao(): com.oblalin.aurora.commons.database.core.dao.PelraDexDao =
        com.oblalin.aurora.commons.database.core.dao.PelraDexDao { openHelper.writableDatabase }
}
