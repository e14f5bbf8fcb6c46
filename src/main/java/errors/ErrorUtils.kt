/*
 * Logs a throwable at error level under the tag AppError, using toString when it has no message.
 */
package errors

import android.util.Log

object ErrorUtils {
    @JvmStatic
    fun logException(t: Throwable) {
        Log.e("AppError", t.message ?: t.toString(), t)
    }
}
