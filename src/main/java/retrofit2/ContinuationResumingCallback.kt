/*
 * Retrofit calls back once per call with a reply or a failure, and each path here resumes the
 * coroutine once.
 */
package retrofit2

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes a suspended service call with the reply body, or with an HttpException or the failure. */
class ContinuationResumingCallback<T>(@JvmField val continuation: CancellableContinuation<T>, @JvmField val kind: Int) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!response.isSuccessful) {
            continuation.resumeWithException(HttpException(response))
            // A continuation may be resumed only once; a second resume would throw
            // IllegalStateException.
            return
        }
        val body = response.body()
        if (body == null) {
            // Retrofit tags each request with its Invocation, naming the interface method for the
            // message; without a tag both names print as null.
            val method = call.request().tag(Invocation::class.java)?.method()
            continuation.resumeWithException(
                KotlinNullPointerException("Response from ${method?.declaringClass?.name}.${method?.name} was null but response body type was declared as non-null")
            )
        } else {
            continuation.resume(body)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
