package app.feed.viewmodel

import io.reactivex.ObservableEmitter

/** Ends an emitter's stream with the app's error text: a server message or an HTTP status code. */
object FeedErrorHelper {
    @JvmStatic
    fun emitError(emitter: ObservableEmitter<*>, message: String) {
        emitter.tryOnError(Throwable(message))
    }

    @JvmStatic
    fun emitHttpError(emitter: ObservableEmitter<*>, code: String) {
        emitter.tryOnError(Throwable(code))
    }
}
