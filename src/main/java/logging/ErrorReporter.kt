package logging

import android.util.Log

// Logs errors caught by the app's helpers.
object ErrorReporter {
    @JvmStatic
    fun logError(error: Throwable?) {
        Log.e("ErrorReporter", error?.message ?: "error", error)
    }

    @JvmStatic
    fun logWarning(error: Throwable?) {
        Log.w("ErrorReporter", error?.message ?: "warning", error)
    }
}
