/*
 * Null-safe checks for Java callers; isBlankOrNull also treats whitespace-only text as empty.
 */
package app.text

object StringChecks {
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    @JvmStatic
    fun isBlankOrNull(value: String?): Boolean = value.isNullOrBlank()
}
