/*
 * Styles a GradientDrawable as an outlined oval with a grey stroke of the given width, filled
 * white in light mode.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.simpplr.cb.softbanksbgi.R
import shared.SharedUi

class GradientStyleCoroutine(private val drawable: GradientDrawable, private val strokeWidth: Int, private val context: Context, private val cornerRadius: Int) {
    fun applyStyle() {
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.shape = GradientDrawable.OVAL
        drawable.setColor(Color.WHITE)
        // In dark mode this second setColor replaces the white fill with transparent, so only the
        // stroke stays visible.
        if(SharedUi.isDarkMode) drawable.setColor(Color.TRANSPARENT)
        drawable.setStroke(strokeWidth, context.getColor(R.color.systemgrey4))
        drawable.cornerRadius = cornerRadius.toFloat()
    }
}
