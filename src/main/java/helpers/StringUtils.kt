package helpers

/** List helpers of the notification screen. */
object StringUtils {
    /** The element n places from the end (1 is the last). */
    @JvmStatic
    fun elementFromEnd(list: List<*>, n: Int): Any? = list[list.size - n]
}
