package dateformat

import android.content.Context
import calendar.StandardizedEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Date texts of the content screens: formatted times and events moved into the user's time zone. */
class DateFormatter(val mode: Int) {

    /** The ISO time as "MMM d, yyyy" (with the time of day when asked); the fallback time, or now, when it is blank. */
    fun formatDate(context: Context, date: String?, fallback: String?, withTime: Boolean): String {
        val text = if (!date.isNullOrBlank()) date else fallback
        val parsed = if (text.isNullOrBlank()) Date() else parse(text) ?: return text
        return SimpleDateFormat(if (withTime) "MMM d, yyyy h:mm a" else "MMM d, yyyy", locale(context)).format(parsed)
    }

    /** An RSVP due date as "MMM d, yyyy". */
    fun formatDueDate(context: Context, date: String?): String = formatDate(context, date, null, false)

    /**
     * The event's start and end at the user's UTC offset (milliseconds), labelled with the user's zone name.
     * Times without an offset are read in the event's zone (ISO id, else its name and offset).
     */
    fun getEventDetailDateModel(
        timezoneIso: String?, context: Context, timezoneName: String?, timezoneOffset: Long, startsAt: String?,
        endsAt: String?, allDay: Boolean, locale: Locale, userTimezoneName: String?, userOffset: Long,
    ): StandardizedEvent {
        val eventZone = timezoneIso?.let { TimeZone.getTimeZone(it) } ?: SimpleTimeZone(timezoneOffset.toInt(), timezoneName ?: "event")
        val userZone = SimpleTimeZone(userOffset.toInt(), userTimezoneName ?: "user")
        val start = startsAt?.let { parse(it, eventZone) }
        val end = endsAt?.let { parse(it, eventZone) }
        fun fmt(pattern: String, l: Locale = locale) = SimpleDateFormat(pattern, l).apply { timeZone = userZone }
        val local = fmt("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
        val day = fmt("EEE, MMM d, yyyy")
        val time = fmt("h:mm a")
        val startDay = start?.let { day.format(it) } ?: ""
        val sameDay = start != null && end != null && day.format(end) == startDay
        val startText = if (allDay || sameDay || start == null) startDay else startDay + ", " + time.format(start)
        val endText = when {
            end == null -> startText
            allDay -> if (sameDay) startDay else day.format(end)
            sameDay -> startDay + "<br>" + time.format(start!!) + " - " + time.format(end)
            else -> day.format(end) + ", " + time.format(end)
        }
        return StandardizedEvent(start?.let { local.format(it) }, end?.let { local.format(it) }, startText, endText, userTimezoneName)
    }

    /** The same for an event listing item: its times at the user's offset (multi-day events keep both dates). */
    fun standardizeEvent(
        timezoneIso: String?, context: Context, unused: Int, timezoneName: String?, timezoneOffset: Long,
        startsAt: String?, endsAt: String?, isAllDay: Boolean, isMultiDay: Boolean, locale: Locale, userOffset: Long,
    ): StandardizedEvent = getEventDetailDateModel(timezoneIso, context, timezoneName, timezoneOffset, startsAt, endsAt, isAllDay, locale, null, userOffset)

    companion object {
        private val PATTERNS = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")

        private fun locale(context: Context): Locale = context.resources.configuration.locales[0]

        private fun parse(text: String, zone: TimeZone = TimeZone.getTimeZone("UTC")): Date? {
            for (pattern in PATTERNS) {
                try {
                    return SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone; isLenient = false }.parse(text)
                } catch (e: Exception) {
                }
            }
            return null
        }

        /** When content was read (now when blank), as "MMM d, yyyy". */
        @JvmStatic
        fun formatReadAt(context: Context, readAt: String?): String = DateFormatter(0).formatDate(context, readAt, null, false)
    }
}
