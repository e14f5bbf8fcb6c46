package app.home

import io.reactivex.ObservableEmitter

/** The file repository side of the file callbacks: a reply with status "error" ends the stream. */
class ResponseConverter {
    fun emitError(emitter: ObservableEmitter<*>, message: String) {
        emitter.onError(Throwable(message))
    }
}
