package events

/** A change of the app-wide enabled state. */
open class StateEvent(@JvmField val enabled: Boolean)
