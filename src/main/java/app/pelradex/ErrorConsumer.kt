package app.pelradex

import io.reactivex.functions.Consumer

/** Logs the error of a request whose failure the screen leaves as it is. */
object ErrorConsumer : Consumer<Throwable> {
    val DEFAULT: ErrorConsumer get() = this

    override fun accept(error: Throwable) {
        okio.v.G(error)
    }
}
