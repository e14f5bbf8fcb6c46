package database

import android.os.AsyncTask
import com.oblalin.aurora.commons.database.zeus.tables.AppConfigTable

/** Reads the stored app config (backend type 2) off the main thread; null when none is stored. */
@Suppress("DEPRECATION")
class DatabaseWriteTask(
    @JvmField val holder: DatabaseHolder,
    @JvmField val kind: Int,
    @JvmField val arg: Int,
) : AsyncTask<Void?, Void?, Any?>() {
    override fun doInBackground(vararg params: Void?): Any? {
        val db = holder.getDatabase()
        fun value(key: String) = db.getString(key).takeIf { it.isNotEmpty() }
        val baseUrl = value("baseurl") ?: return null
        return AppConfigTable(baseUrl, value("appName"), value("brandcolor"), value("headerBacgroundColor"), value("splashImgUrl"))
    }
}
