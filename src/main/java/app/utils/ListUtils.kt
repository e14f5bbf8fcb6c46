package app.utils

/** Value checks. */
object ListUtils {
    /** True for a text that is neither null nor empty. */
    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()
}
