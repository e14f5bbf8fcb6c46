/*
 * Off the main thread, builds an AppConfigTable from four remote config URL strings, each empty
 * value counting as unset.
 */
package remoteconfig

import android.os.AsyncTask
import app.config.RemoteConfig
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable

/** Reads the stored app config (backend type 1) off the main thread; null when none is stored. */
@Suppress("DEPRECATION")
class CacheWriteTask(
    @JvmField val config: RemoteConfig,
    @JvmField val kind: Int,
    @JvmField val arg: Int,
) : AsyncTask<Void?, Void?, Any?>() {
    override fun doInBackground(vararg params: Void?): Any? {
        fun value(key: String) = config.getString(key).takeIf { it.isNotEmpty() }
        val table = AppConfigTable(
            value("listenerSuiteAPIURL"), value("simpplrMicroServiceUrl"),
            value("zeusMicroServiceUrl"), value("simpplrRestServicesBaseUrl"),
        )
        // Null only when all four are unset; one set URL, e.g. only the REST base URL, still
        // yields a table with three null fields.
        return if (table.listenerSuiteAPIURL == null && table.simpplrMicroServiceUrl == null &&
            table.zeusMicroServiceUrl == null && table.simpplrRestServicesBaseUrl == null) null else table
    }
}
