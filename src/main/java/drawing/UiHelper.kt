package drawing

import imaging.ImageLoader
import imaging.ImageLoaderCallback
import imaging.ImageRequest

object UiHelper {
    /** Loads the request's URL into its view and tells its listener how it ended. */
    @JvmStatic
    fun loadImage(request: ImageRequest) {
        val loader = ImageLoader(request)
        loader.load(loader.url).into(loader.target, ImageLoaderCallback(loader, 0))
    }
}
