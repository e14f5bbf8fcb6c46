package app.feed

import android.content.Context
import calendar.StandardizedEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Date texts of the content screens: formatted times and events moved into the user's time zone. */
class DialogBuilder(val mode: Int) {

    /** The ISO time (now when blank) as "MMM d, yyyy" or the given pattern, with the time of day when asked. */
    fun formatDate(context: Context, date: String, pattern: String, withTime: Boolean): String {
        val parsed = if (date.isBlank()) Date() else parse(date) ?: return date
        val format = pattern.ifBlank { if (withTime) "MMM d, yyyy h:mm a" else "MMM d, yyyy" }
        return SimpleDateFormat(format, context.resources.configuration.locales[0]).format(parsed)
    }

    /**
     * The event's start and end as seen at the user's UTC offset (milliseconds). The event's own zone
     * (ISO id, name, offset) reads the times when they carry no offset.
     */
    fun standardizeEvent(
        timezoneIso: String?, context: Context, unused: Int, timezoneName: String?, timezoneOffset: Long,
        startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale, userOffset: Long,
    ): StandardizedEvent {
        val eventZone = timezoneIso?.let { TimeZone.getTimeZone(it) } ?: SimpleTimeZone(timezoneOffset.toInt(), timezoneName ?: "event")
        val userZone = SimpleTimeZone(userOffset.toInt(), "user")
        val start = startsAt?.let { parse(it, eventZone) }
        val end = endsAt?.let { parse(it, eventZone) }
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).apply { timeZone = userZone }
        val day = SimpleDateFormat("EEE, MMM d, yyyy", locale).apply { timeZone = userZone }
        val time = SimpleDateFormat("h:mm a", locale).apply { timeZone = userZone }
        val text = when {
            start == null -> null
            isMultiDay && end != null -> day.format(start) + " – " + day.format(end)
            isAllDay -> day.format(start)
            end != null -> day.format(start) + ", " + time.format(start) + " – " + time.format(end)
            else -> day.format(start) + ", " + time.format(start)
        }
        return StandardizedEvent(start?.let { iso.format(it) }, end?.let { iso.format(it) }, text)
    }

    private fun parse(text: String, zone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
        for (pattern in PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.parse(text)
            } catch (e: Exception) {
            }
        }
        return null
    }

    private companion object {
        val PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
    }
}
