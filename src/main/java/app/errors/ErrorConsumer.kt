package app.errors

import io.reactivex.functions.Consumer

/** Logs an error that ended a screen's bus subscription ([kind] tells which subscription). */
class ErrorConsumer(private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        okio.v.E("ErrorConsumer", "subscription $kind ended")
        okio.v.G(error)
    }
}
