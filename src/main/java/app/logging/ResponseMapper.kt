package app.logging

import android.util.Log
import data.BaseRepository

/** Error mapping and error logging for the content screens. */
object ResponseMapper {
    /** The failure as the app's error code (timeout, no connection, service down or generic). */
    @JvmStatic
    fun wrapError(error: Throwable?): Throwable = BaseRepository(0).toError(error)

    /** Writes one log line naming where it was logged from. */
    @JvmStatic
    fun log(line: Int, method: String?, file: String?, level: LogLevel, tag: String, message: String?) {
        Log.println(level.priority, tag, "$file:$line $method: $message")
    }
}
