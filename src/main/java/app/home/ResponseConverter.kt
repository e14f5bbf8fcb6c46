package app.home

import io.reactivex.ObservableEmitter

/** The file repository side of the file callbacks: a reply with status "error" ends the stream. */
class ResponseConverter {
    fun emitError(emitter: ObservableEmitter<*>, message: String) {
        emitter.onError(Throwable(message))
    }

    /** The service the file calls go through; with none set, no call is made. */
    @JvmField var apiInterface: com.oblalin.aurora.sfcore.network.RestAPIInterface? = null
}
