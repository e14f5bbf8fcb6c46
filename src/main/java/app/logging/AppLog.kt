package app.logging

import android.util.Log

/** The app's log lines. */
object AppLog {
    @JvmStatic fun info(tag: String, message: String) { Log.i(tag, message) }
}
