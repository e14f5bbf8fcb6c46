package calendar

/** An event's start and end moved into the user's time zone, with the text that shows them. */
class StandardizedEvent(val startsAt: String?, val endsAt: String?, val displayText: String?)
