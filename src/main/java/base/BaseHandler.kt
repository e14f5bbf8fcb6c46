package base

/** Base of the response handlers that the Rx callbacks are created for. */
open class BaseHandler
