package questioncallbacks

/** Logs an error that ended a screen's bus subscription. */
class DefaultErrorConsumer private constructor() : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        (error as? Throwable)?.let { okio.v.G(it) }
    }

    companion object {
        @JvmField
        val instance = DefaultErrorConsumer()
    }
}
