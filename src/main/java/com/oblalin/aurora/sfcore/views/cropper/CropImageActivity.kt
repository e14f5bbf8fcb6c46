/*
 * Reads the source image Uri from the launching intent, decodes it whole and cancels when it
 * cannot be read. Otherwise crop trims the bitmap, centred, to the ratio given by the options
 * extra, and onCreate writes the result as a JPEG at quality 90 to a new timestamped file in the
 * cache directory. crop reads the options from the intent on each call, so both extras must come
 * with the launch.
 */
package com.oblalin.aurora.sfcore.views.cropper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import sfcrop.SfCropImageOptions
import zeuscrop.ZeusCropImageOptions
import java.io.File

/**
 * Crops the image at CROP_IMAGE_EXTRA_SOURCE as CROP_IMAGE_EXTRA_OPTIONS ask (centred, to the fixed
 * aspect ratio when one is set) and returns the cropped JPEG's Uri as the result's data.
 */
open class CropImageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val source = intent.getParcelableExtra<Uri>("CROP_IMAGE_EXTRA_SOURCE")
        // Each of a missing Uri, a stream that cannot be opened and data that cannot be decoded
        // gives null here, which ends in RESULT_CANCELED.
        val bitmap = source?.let { uri -> contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        if (bitmap == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        val out = File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg")
        out.outputStream().use { crop(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(Activity.RESULT_OK, Intent().setData(Uri.fromFile(out)))
        finish()
    }

    private fun crop(bitmap: Bitmap): Bitmap {
        // Both option types supply the same three values; any other extra, or none, means no fixed
        // ratio, so the bitmap comes back uncropped.
        val (fixed, x, y) = when (val o = intent.getSerializableExtra("CROP_IMAGE_EXTRA_OPTIONS")) {
            is SfCropImageOptions -> Triple(o.fixAspectRatio, o.aspectRatioX, o.aspectRatioY)
            is ZeusCropImageOptions -> Triple(o.fixAspectRatio, o.aspectRatioX, o.aspectRatioY)
            else -> Triple(false, 1, 1)
        }
        if (!fixed) return bitmap
        var w = bitmap.width
        // Integer maths tries the full width first. For example, 1000x600 at 16:9 gives h=562,
        // which fits, so the y offset is 19. At 1:1, 1000x500 gives h=1000, which is too tall, so
        // h=500, w=500 and the x offset is 250.
        var h = w * y / x
        if (h > bitmap.height) {
            h = bitmap.height
            w = h * x / y
        }
        return Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w, h)
    }
}
