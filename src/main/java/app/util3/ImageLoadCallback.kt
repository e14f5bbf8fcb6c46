package app.util3

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback

/**
 * Picasso callback of an image shown over a placeholder background: once the image is loaded the
 * placeholder is removed; on failure it stays.
 */
class ImageLoadCallback(val imageView: ImageView, val placeholder: Drawable?, val kind: Int) : Callback {
    override fun onSuccess() {
        imageView.background = null
    }

    override fun onError(e: Exception?) {
        imageView.background = placeholder
    }
}
