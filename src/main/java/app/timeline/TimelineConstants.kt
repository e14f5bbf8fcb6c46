package app.timeline

/** RxJava's last-resort error handler for errors no stream could take (such as a call failing after its stream was disposed): they are logged. */
class TimelineConstants private constructor() : (Any?) -> Any? {
    override fun invoke(error: Any?): Any? {
        (error as? Throwable)?.let { okio.v.G(it) }
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = TimelineConstants()
    }
}
