package validation

/** String checks used before showing or sending a value. */
object StringValidator {
    /** False for null, empty, or any string containing "null". */
    @JvmStatic
    fun isValidString(s: String?): Boolean = !(s.isNullOrEmpty() || s.contains("null"))

    @JvmStatic
    fun isNotBlankString(s: String?): Boolean = s != null && s.isNotBlank()

    /** True for null or empty text. */
    @JvmStatic
    fun isEmptyText(s: CharSequence?): Boolean = s.isNullOrEmpty()
}
