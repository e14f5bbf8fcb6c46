package okio

import android.util.Log

// The app's own logging helpers that R8 placed here: E logs a tagged line, G records a caught error.
object v {
    @JvmStatic
    fun E(tag: String?, message: String?) {
        Log.d(tag ?: "App", message ?: "")
    }

    @JvmStatic
    fun G(error: Throwable?) {
        Log.e("AppError", error?.message ?: "error", error)
    }

    /** Runs the callable in a Room transaction off the main thread and resumes with its result. */
    @JvmStatic
    suspend fun <R> X(database: androidx.room.RoomDatabase, callable: java.util.concurrent.Callable<R>): R =
        androidx.room.CoroutinesRoom.execute(database, true, callable)

    /** Logs a reported value under its key at error level (such as an "AppError" message). */
    @JvmStatic
    fun F(tag: String?, message: String?) {
        Log.e(tag ?: "App", message ?: "")
    }

    @JvmStatic
    fun log(tag: String?, message: String?) = E(tag, message)

    @JvmStatic
    fun logException(error: Throwable?) = G(error)
}
