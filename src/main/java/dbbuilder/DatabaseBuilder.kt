package dbbuilder

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/** A Room database builder whose open-helper factory (such as an encrypting one) is set before build(). */
class DatabaseBuilder(private val builder: RoomDatabase.Builder<out RoomDatabase>) {
    var openHelperFactory: SupportSQLiteOpenHelper.Factory? = null

    fun build(): RoomDatabase {
        openHelperFactory?.let { builder.openHelperFactory(it) }
        return builder.build()
    }
}
