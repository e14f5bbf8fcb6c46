package app.common

/** List checks. */
object ListUtils {
    /** True for a list that is neither null nor empty. */
    @JvmStatic
    fun isValidList(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
