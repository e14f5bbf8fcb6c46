package util

object ListUtils {
    @JvmStatic
    fun isNotNullOrEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** Whether the list has at least one item. */
    @JvmStatic
    fun hasData(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
