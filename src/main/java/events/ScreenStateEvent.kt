package events

/** The app came to the front ([visible]) or went to the back. */
class ScreenStateEvent(@JvmField val visible: Boolean)
