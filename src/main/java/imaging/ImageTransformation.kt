/*
 * Cuts the centred square out of the loaded bitmap, then paints that square through a shader as a
 * circle on a new bitmap of the same side.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/** Crops a loaded image to a centred circle. */
class ImageTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        // For example, a 300×200 image gives a side of 200, cut from x = 50, y = 0.
        val size = minOf(source.width, source.height)
        val squared = Bitmap.createBitmap(source, (source.width - size) / 2, (source.height - size) / 2, size, size)
        // The cut can return the source itself when it covers the whole image, so the source is
        // recycled only when a new bitmap was made.
        if (squared != source) source.recycle()
        val result = Bitmap.createBitmap(size, size, squared.config ?: Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val r = size / 2f
        Canvas(result).drawCircle(r, r, r, paint)
        squared.recycle()
        return result
    }

    /**
     * Names this transform in Picasso's cache key, so circle results stay apart from other results
     * for the same URL.
     */
    override fun key(): String = "circle"
}
