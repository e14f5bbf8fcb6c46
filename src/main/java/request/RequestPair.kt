package request

import java.util.WeakHashMap
import okhttp3.RequestBody

/** One request as a view model hands it to its repository: the path, its params, an optional body and the kind of request. */
class RequestPair {
    @JvmField var url: String? = null
    @JvmField var params: WeakHashMap<String, String>? = null
    @JvmField var multiPart: RequestBody? = null
    @JvmField var body: String? = null
    @JvmField var type: Any? = null
}
