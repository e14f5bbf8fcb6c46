package app.core

/** A share received while signed out: the e-mail verification request that carries it on. */
typealias ShareRequest = events.VerifyEmailEvent
