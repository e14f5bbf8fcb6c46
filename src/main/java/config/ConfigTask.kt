package config

import android.os.AsyncTask
import app.config.RemoteConfig
import database.DatabaseHolder

/**
 * Clears the signed-out user's stored data off the main thread: [kind] 0 the settings and cache
 * database of backend type 1 ([store] a RemoteConfig), 1 the settings of backend type 2 ([store]
 * a DatabaseHolder); [then] runs afterwards.
 */
@Suppress("DEPRECATION")
class ConfigTask(
    @JvmField val kind: Int,
    @JvmField val store: Any,
    @JvmField val then: Runnable,
) : AsyncTask<Void?, Void?, Unit>() {
    override fun doInBackground(vararg params: Void?) {
        if (kind == 0) (store as RemoteConfig).clear() else (store as DatabaseHolder).getDatabase().clear()
    }

    override fun onPostExecute(result: Unit?) {
        then.run()
    }
}
