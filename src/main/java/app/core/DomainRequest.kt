package app.core

/** A request to check the login domain again: the domain check event the app handles. */
typealias DomainRequest = events.DomainCheckEvent
