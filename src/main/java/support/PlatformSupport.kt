/*
 * Static platform helpers: an Android O API-level check and a starter for a suspend block with a
 * receiver.
 */
package support

import android.os.Build
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume

object PlatformSupport {
    @JvmStatic
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    // Starts the block through the completion's dispatcher; onCancellation runs if the start fails.
    @JvmStatic
    fun <R, T> startCancellable(block: suspend R.() -> T, receiver: R, completion: Continuation<T>, onCancellation: ((Throwable) -> Unit)?) {
        try {
            block.createCoroutineUnintercepted(receiver, completion).intercepted().resume(Unit)
        } catch (e: Throwable) {
            onCancellation?.invoke(e)
            // After onCancellation runs, completion still receives the throwable as a failed
            // result, so the caller's continuation learns that the start failed.
            completion.resumeWith(Result.failure(e))
        }
    }
}
