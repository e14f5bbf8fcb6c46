package imageloading

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

/** Loads an image url into a view with Glide, showing the placeholder while loading and on failure. */
object ImageLoader {
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, options: RequestOptions, placeholder: Drawable?) {
        Glide.with(view).load(url).apply(options.placeholder(placeholder).error(placeholder)).into(view)
    }
}
