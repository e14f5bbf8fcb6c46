package core

/** Tells the screens that the recognition features' availability changed, so they show or hide them. */
class BusEvent
