package app.state

/** One outcome of a request posted to a LiveData: a SuccessData, a ResultWrapper or an ErrorData. */
class ResourceEvent(@JvmField val content: Any?)
