package viewstyle

import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

// Draws a thin round border of the given colour behind a round image.
object ImageBorders {
    @JvmStatic
    fun setBorderColor(view: ImageView, color: Int) {
        val width = (view.resources.displayMetrics.density + 0.5f).toInt()
        view.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setStroke(width, color)
        }
    }
}
