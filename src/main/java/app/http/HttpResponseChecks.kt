package app.http

import okhttp3.Response
import okhttp3.internal.http.promisesBody

/** Checks on HTTP responses that the logging interceptor makes. */
object HttpResponseChecks {
    /** Whether the response carries a body (OkHttp's rule: not for HEAD, 1xx, 204 or 304 without a length). */
    @JvmStatic
    fun hasBody(response: Response): Boolean = response.promisesBody()
}
