package app.feed.viewmodel

import data.BaseRepository
import io.reactivex.ObservableEmitter

/** Ends the content requests' Rx emitters with the app's error codes or the server's message. */
object ContentEmitterHelper {
    /** A failed call: the exception as the app's error code. */
    @JvmStatic
    fun emitError(emitter: ObservableEmitter<Any>, t: Throwable) = end(emitter, BaseRepository(0).toError(t))

    /** A reply with status "error": the server's message. */
    @JvmStatic
    fun emitErrorMessage(emitter: ObservableEmitter<Any>, message: String) = end(emitter, Throwable(message))

    /** An unsuccessful reply: its HTTP code as text. */
    @JvmStatic
    fun emitErrorCode(emitter: ObservableEmitter<Any>, code: String) = end(emitter, Throwable(code))

    private fun end(emitter: ObservableEmitter<Any>, error: Throwable) {
        if (!emitter.isDisposed) emitter.onError(error)
    }
}
