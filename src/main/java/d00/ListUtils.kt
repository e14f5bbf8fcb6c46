package d00

object ListUtils {
    /** Whether the value is a collection with at least one item. */
    @JvmStatic
    fun hasItems(value: Any?): Boolean = value is Collection<*> && value.isNotEmpty()

    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()
}
