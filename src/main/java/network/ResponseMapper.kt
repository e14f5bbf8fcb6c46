package network

import data.BaseRepository
import io.reactivex.ObservableEmitter

/** Base of repositories; its companion ends Rx emitters with the app's error codes. */
open class ResponseMapper {
    companion object {
        /** A failed call: the exception as the app's error code. */
        @JvmStatic
        fun emitFailure(emitter: ObservableEmitter<Any>, t: Throwable) {
            if (!emitter.isDisposed) emitter.onError(BaseRepository(0).toError(t))
        }

        /** A reply with status "error": the server's message. */
        @JvmStatic
        fun emitError(emitter: ObservableEmitter<Any>, message: String) {
            if (!emitter.isDisposed) emitter.onError(Throwable(message))
        }
    }
}
