package app.feed

import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.TimeUnit
import org.ocpsoft.prettytime.format.SimpleTimeFormat
import java.util.Date
import java.util.Locale

/** "5 minutes" spans for the notification rows ([mode] 0: b1, 1: b2), over PrettyTime. */
class PrettyTimeFormatter(private val mode: Int) : PrettyTime() {
    /** Counts in [unit] too (its text from PrettyTime's resources, else plain). */
    fun addUnit(unit: TimeUnit) {
        if (getFormat(unit) == null) registerUnit(unit, SimpleTimeFormat())
    }

    fun updateLocale(locale: Locale) {
        setLocale(locale)
    }

    fun formatAgo(date: Date?): String = format(date)

    /** The span alone ("5 minutes"): the rows' text (notification_time_ago) adds "ago" itself. */
    override fun format(then: Date?): String = formatDuration(then)

    fun toDate(date: Date): Date = date

    fun now(): Date = Date()

    /** The moment the texts count from (now when unset). */
    var reference: Date?
        @JvmName("referenceDate") get() = getReference()?.let { Date.from(it) }
        @JvmName("referenceDate") set(value) { setReference(value) }
}
