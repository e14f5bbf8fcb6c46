package survey

/** The detail pages' survey alert bar, under the name the event screen uses. */
typealias EventDetailInflater = BooleanResult
