/*
 * Two static checks that return their argument unchanged when it passes and throw otherwise, so
 * they can wrap a value inline.
 */
package checks

// Argument checks shared by the app's helpers.
object ArgumentChecks {
    @JvmStatic
    fun <T> requireNotNull(value: T?, message: String?): T {
        if (value == null) throw NullPointerException(message)
        return value
    }

    @JvmStatic
    fun requireNonNegative(value: Int): Int {
        // Zero passes, and the exception carries no message.
        if (value < 0) throw IllegalArgumentException()
        return value
    }
}
