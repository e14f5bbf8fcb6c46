package text

/** Text checks of the backend type 2 feed rows. */
object StringUtils {
    @JvmStatic
    fun hasText(s: String?): Boolean = app.dialogs.AppUtils.hasText(s)

    /** A post id the server gave: not blank and not the text "null" (a post still being sent has none). */
    @JvmStatic
    fun isValidId(id: String?): Boolean = !id.isNullOrBlank() && !id.equals("null", true)
}
