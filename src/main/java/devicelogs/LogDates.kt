package devicelogs

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

// Timestamps of uploaded log lines: ISO 8601 in UTC with milliseconds.
object LogDates {
    @JvmStatic
    fun dateFormat(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
}
