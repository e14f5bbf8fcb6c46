package images

import com.squareup.picasso.Picasso
import imageloading.PicassoProvider

/** The app-wide Picasso, as the file preview names it. */
object ImageLoader {
    @JvmStatic
    val picasso: Picasso get() = PicassoProvider.getPicasso()
}
