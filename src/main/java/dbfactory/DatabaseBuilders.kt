package dbfactory

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import dbbuilder.DatabaseBuilder

object DatabaseBuilders {
    /** A builder of the Room database [klass] kept in the file [name]. */
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String): DatabaseBuilder =
        DatabaseBuilder(Room.databaseBuilder(context, klass, name))
}
