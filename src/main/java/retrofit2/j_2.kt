/*
 * Runs a Retrofit service method as a suspend call. The call adapter d wraps the raw call, and the
 * coroutine's Continuation is taken from the last argument. The call is then enqueued while the
 * coroutine waits in a cancellable continuation. Any exception raised during this setup is passed
 * to ExceptionSuspender together with the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package retrofit2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import okhttp3.ResponseBody
import suspension.ExceptionSuspender

class j_2<ReturnT : Any>(
    requestFactory: RequestFactory,
    callFactory: okhttp3.Call.Factory,
    converter: Converter<ResponseBody, ReturnT>,
    @JvmField val d: CallAdapter<ReturnT, Call<ReturnT>>
) : HttpServiceMethod<ReturnT, Any?>(requestFactory, callFactory, converter) {

    override fun adapt(rawCall: Call<ReturnT>, os: Array<Any?>): Any? {
        val call = d.adapt(rawCall)
        @Suppress("UNCHECKED_CAST")
        val continuation = os[os.size - 1] as Continuation<Any?>
        return try {
            // Suspend until the enqueued call reports back; cancelling the coroutine cancels the call
            val cancellable = kotlinx.coroutines.CancellableContinuationImpl(continuation.intercepted(), 1)
            cancellable.invokeOnCancellation(CallCancellationHandler(call, 0))
            call.enqueue(ContinuationResumingCallback(cancellable, 0))
            cancellable.getResult()
        } catch (e: Exception) {
            ExceptionSuspender.suspendAndThrow(e, continuation)
        }
    }
}
