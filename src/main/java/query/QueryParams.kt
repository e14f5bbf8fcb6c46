package query

import java.util.WeakHashMap
import okhttp3.RequestBody

/** One call a view model hands to its loader: the path or term, its params and an optional body. */
class QueryParams(@JvmField val query: String?, @JvmField val id: WeakHashMap<*, *>?, @JvmField val options: RequestBody?)
