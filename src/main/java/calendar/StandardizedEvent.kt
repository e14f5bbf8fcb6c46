package calendar

/**
 * An event's start and end moved into the user's time zone: local date-times ("yyyy-MM-dd'T'HH:mm:ss.SSS"),
 * the texts that show them (a same-day end text repeats the start date, then "<br>" and the times) and the
 * label of the zone they are shown in.
 */
class StandardizedEvent(
    val startDateTime: String?,
    val endDateTime: String?,
    val startText: String,
    val endText: String,
    val timezoneLabel: String?,
)
