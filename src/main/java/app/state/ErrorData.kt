package app.state

/** A request that failed, with the app's error for it. */
class ErrorData(@JvmField val error: Throwable?)
