package app.result

/**
 * One call's outcome as the screens receive it: exactly one of [success], [error] (the server
 * answered with status "error") or [failure] (the call itself failed) is set.
 */
class ApiResult<T> private constructor(val success: ApiSuccess<T>?, val error: ApiError<T>?, val failure: ApiFailure<T>?) {
    constructor(success: ApiSuccess<T>) : this(success, null, null)
    constructor(error: ApiError<T>) : this(null, error, null)
    constructor(failure: ApiFailure<T>) : this(null, null, failure)
}

/** A successful reply: its body, the request's parameters and the next page's token, if paged. */
class ApiSuccess<T> {
    var body: T? = null
    var requestParams: Map<*, *>? = null
    var nextPageToken: Any? = null
}

/** A reply whose status was "error": the server's message. */
class ApiError<T> {
    var message: String? = null
    var requestParams: Map<*, *>? = null
}

/** A call that failed before a reply came, with the (mapped) cause. */
class ApiFailure<T>(val throwable: Throwable?) {
    var requestParams: Map<*, *>? = null
}
