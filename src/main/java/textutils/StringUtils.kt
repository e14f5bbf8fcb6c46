/*
 * Null-safe negations of Kotlin's isNullOrEmpty and isNullOrBlank, callable from Java.
 */
package textutils

/** Checks of optional texts. */
object StringUtils {
    @JvmStatic fun isNotNullOrEmpty(value: String?) = !value.isNullOrEmpty()
    @JvmStatic fun isNotNullOrBlank(value: String?) = !value.isNullOrBlank()
}
