package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.application.BaseApplication

/** The signed-in user's stored settings: one table of keys and values. */
object DatabaseHolder {
    @Volatile
    private var database: SettingsDatabase? = null

    @JvmStatic
    fun getDatabase(): SettingsDatabase = database ?: synchronized(this) {
        database ?: SettingsDatabase(BaseApplication.instance).also { database = it }
    }

    class SettingsDatabase(context: Context) : SQLiteOpenHelper(context, "settings_store.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE settings (key TEXT PRIMARY KEY, value TEXT)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

        /** The stored value, or "" when the key has none. */
        fun getString(key: String): String =
            readableDatabase.rawQuery("SELECT value FROM settings WHERE key = ?", arrayOf(key)).use {
                if (it.moveToFirst()) it.getString(0) ?: "" else ""
            }

        /** The custom profile fields kept for filtering. */
        fun filterDao() = com.oblalin.aurora.commons.database.core.dao.FilterDao { sql, args -> writableDatabase.execSQL(sql, args) }

        /** The b2 cache of mentions, offline people and recent file searches. */
        fun appDao() = com.oblalin.aurora.commons.database.core.dao.AppDao(true) { cache.writableDatabase }

        /** Forgets every stored setting (on logout). */
        fun clear() {
            writableDatabase.delete("settings", null, null)
        }

        fun putString(key: String, value: String?) {
            val values = ContentValues().apply { put("key", key); put("value", value) }
            writableDatabase.insertWithOnConflict("settings", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        }
    }

    private val cache by lazy {
        androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory().create(
            androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(BaseApplication.instance).name("zeus_cache.db")
                .callback(object : androidx.sqlite.db.SupportSQLiteOpenHelper.Callback(1) {
                    override fun onCreate(db: androidx.sqlite.db.SupportSQLiteDatabase) {}
                    override fun onUpgrade(db: androidx.sqlite.db.SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                }).build()
        )
    }

    @JvmStatic
    fun getInstance(): DatabaseHolder = this

    /** The stored setting, or "" when the key has none. */
    fun getString(key: String): String = getDatabase().getString(key)

    fun putString(key: String, value: String?) = getDatabase().putString(key, value)
}
