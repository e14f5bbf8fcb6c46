package events

/** Sent when the people list is left; [enabled] asks to hide the keyboard. */
class PeopleRefreshEvent(var enabled: Boolean = false)
