package request

import java.util.WeakHashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** One request as a view model hands it to its repository: the path, its params, an optional body and the kind of request. */
class RequestPair {
    @JvmField var url: String? = null
    @JvmField var params: WeakHashMap<String, String>? = null
    /** The body sent; a JSON [body] set without one goes as the body. */
    var multiPart: RequestBody? = null
        get() = field ?: body?.toRequestBody("application/json; charset=utf-8".toMediaType())
    @JvmField var body: String? = null
    @JvmField var type: Any? = null
    /** The query fields a screen sets on its request. */
    @JvmField var hashMap: WeakHashMap<String, Any>? = null
}
