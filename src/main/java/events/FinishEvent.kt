package events

/** Asks the shown screen to close when [shouldFinish]. */
class FinishEvent(@JvmField val shouldFinish: Boolean)
