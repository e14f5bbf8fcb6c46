package emitters

import io.reactivex.ObservableEmitter

/**
 * Ends an Rx emitter with an error whose message is the app's error code or the server's message,
 * as the error consumers read it (for example "ERROR_SERVICE_NOT_AVAILABLE").
 */
object EmitterErrors {

    @JvmStatic
    fun emitError(emitter: ObservableEmitter<Any>, t: Throwable) {
        if (!emitter.isDisposed) emitter.onError(t)
    }

    @JvmStatic
    fun emitError(code: String, emitter: ObservableEmitter<Any>) {
        if (!emitter.isDisposed) emitter.onError(Throwable(code))
    }

    @JvmStatic
    fun emitMessage(emitter: ObservableEmitter<Any>, message: String) {
        if (!emitter.isDisposed) emitter.onError(Throwable(message))
    }

    @JvmStatic
    fun emitFailure(emitter: ObservableEmitter<Any>, code: String) {
        if (!emitter.isDisposed) emitter.onError(Throwable(code))
    }
}
