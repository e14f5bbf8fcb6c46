/*
 * Wraps one ImageRequest. load builds a Picasso request for a URL, adding the request's bitmap
 * config, placeholder and shape transform when they are set.
 */
package imaging

import android.widget.ImageView
import app.application.BaseApplication
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/** Turns an ImageRequest into a Picasso load carrying its bitmap format and placeholder. */
class ImageLoader(@JvmField val request: ImageRequest) {
    @JvmField
    var url: String? = request.url

    @JvmField
    val target: ImageView = request.target

    fun load(url: String?): RequestCreator {
        val creator = picasso.load(url)
        request.config?.let { creator.config(it) }
        // A value of 0 means no placeholder.
        if (request.placeholderResId != 0) creator.placeholder(request.placeholderResId)
        request.shapeAppearance?.let { creator.transform(it) }
        return creator
    }

    companion object {
        /**
         * Built on first use from the application and shared by all loaders.
         */
        private val picasso: Picasso by lazy { Picasso.Builder(BaseApplication.instance).build() }
    }
}
