package storage

import android.util.Log

/** Reports a value under its key (such as "AppError") to the log. */
object KeyValueStore {
    @JvmStatic
    fun put(key: String, value: String) {
        Log.w(key, value)
    }
}
