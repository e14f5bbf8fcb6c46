package resource

/** Outcome of a request as the flows emit it: Success with the body, or Failure. */
sealed class Resource<out T>(val data: T? = null)
