/*
 * Ends an emitter with a failure by casting the argument to Throwable and passing it to onError.
 * Every type value is handled the same way.
 */
package app.translation

import io.reactivex.ObservableEmitter
import java.util.ArrayList

class ErrorForwarder (val emitter: ObservableEmitter<ArrayList<String>>, val type: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                // An argument that is not a Throwable throws ClassCastException here, not in the
                // stream.
                val it = p1 as Throwable
                emitter.onError(it)
            }
            else -> {
                val it = p1 as Throwable
                emitter.onError(it)
            }
        }
    }

}
