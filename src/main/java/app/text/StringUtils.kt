package app.text

/** The result handed to a resumed coroutine step: a failed one is thrown, any other value passes. */
object StringUtils {
    @JvmStatic
    fun consume(result: Any?) {
        (result as? Result<*>)?.getOrThrow()
    }
}
