package imaging

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** The request options that plain image loads start from: cached on disk once decoded. */
object ImageDefaults {
    @JvmStatic
    fun current(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
}
