package cache

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import java.util.concurrent.ConcurrentHashMap

/** The content bodies' inline images downloaded in this process (base64 data), by file id. */
object InlineImageCache {
    class CachedImage(val fileId: String, val imageData: String?)

    private val images = ConcurrentHashMap<String, CachedImage>()

    @JvmStatic
    fun getCachedImage(image: InlineImage): CachedImage? = image.fileId?.let { images[it] }

    @JvmStatic
    fun putImage(image: InlineImage, imageData: String) {
        image.fileId?.let { images[it] = CachedImage(it, imageData) }
    }
}
