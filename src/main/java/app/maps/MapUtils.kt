package app.maps

import java.util.WeakHashMap

/** Request parameter maps of the feed's calls. */
object MapUtils {
    /** A parameter map holding [key] = [value]. */
    @JvmStatic
    fun createMap(key: String, value: Any?): WeakHashMap<String, Any?> = WeakHashMap<String, Any?>().apply { put(key, value) }
}
