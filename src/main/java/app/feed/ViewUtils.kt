/*
 * Helpers that each take a view that may be null and do nothing when it is. Otherwise they set the
 * view's visibility, an image colour filter or a progress tint. Several names are aliases that
 * forward to show, hide or setTint.
 */
package app.feed

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

// Visibility and tint helpers shared by the screens and view holders.
object ViewUtils {
    @JvmStatic
    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun visible(view: View?) = show(view)

    @JvmStatic
    fun showView(view: View?) = show(view)

    @JvmStatic
    fun hide(view: View?) {
        // GONE also frees the view's layout space, unlike the INVISIBLE set by invisible.
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View?) = hide(view)

    @JvmStatic
    fun hideView(view: View?) = hide(view)

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun tint(image: ImageView?, color: Int) {
        // SRC_ATOP keeps the image's own alpha, so a translucent colour only blends over the
        // opaque pixels.
        image?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    @JvmStatic
    fun setImageColorWithAlpha(image: ImageView?, color: Int) {
        // SRC_IN multiplies the image's alpha by the colour's alpha, so a half-transparent colour
        // gives a half-transparent image.
        image?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    fun setTint(progress: ProgressBar?, color: Int) {
        // Only the indeterminate drawable is tinted; a determinate bar's fill keeps its colour.
        progress?.indeterminateTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun setProgressColor(progress: ProgressBar?, color: Int) = setTint(progress, color)

    @JvmStatic
    fun tintProgressBar(progress: ProgressBar?, color: Int) = setTint(progress, color)

    /** Tells why a message was judged hurtful ([reasons], one a line); its button hands the choice to [listener]. */
    @JvmStatic
    fun showToxicityReasons(context: android.content.Context, reasons: List<String>?, listener: android.content.DialogInterface.OnClickListener) {
        // A null reasons list gives an empty message, and the dialog is shown at once.
        androidx.appcompat.app.AlertDialog.Builder(context)
            .setTitle(com.simpplr.cb.softbanksbgi.R.string.m3_toxicity_title)
            .setMessage(reasons.orEmpty().joinToString("\n"))
            .setPositiveButton(com.simpplr.cb.softbanksbgi.R.string.m3_toxicity_edit, listener)
            .show()
    }
}
