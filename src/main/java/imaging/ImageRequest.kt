package imaging

import android.graphics.Bitmap
import android.widget.ImageView

/** One image to load into a view: its URL, bitmap format, placeholder and who hears how the load ended. */
class ImageRequest(@JvmField val url: String?, @JvmField val target: ImageView, @JvmField val kind: Int) {
    @JvmField
    var config: Bitmap.Config? = null

    @JvmField
    var listener: Listener? = null

    @JvmField
    var placeholderResId: Int = 0

    /** The shape (corners, border) the image is drawn with. */
    @JvmField
    var shapeAppearance: com.squareup.picasso.Transformation? = null

    interface Listener {
        fun onSuccess()
        fun onError()
    }
}
