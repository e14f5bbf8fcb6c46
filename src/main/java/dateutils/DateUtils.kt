package dateutils

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** An ISO-8601 time as a date for display ("MMM d, yyyy"); the text as is when it does not parse. */
fun String.toDisplayDate(): String {
    for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")) {
        try {
            val parser = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            val date = parser.parse(this) ?: continue
            return SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
        } catch (e: Exception) {
        }
    }
    return this
}
