package events

/** A change of the app-wide enabled state. */
class StateEvent(@JvmField val enabled: Boolean)
