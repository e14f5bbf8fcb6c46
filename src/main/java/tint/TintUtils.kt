package tint

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import theme.ThemeState

/** Tints the app's action shapes with the brand colour. */
object TintUtils {
    /** A rounded background in the brand colour behind [view]. */
    @JvmStatic
    fun setTintedIconBackground(context: Context, view: View) {
        view.background = GradientDrawable().apply {
            cornerRadius = 8 * context.resources.displayMetrics.density
            setColor(ThemeState.current)
        }
    }
}
