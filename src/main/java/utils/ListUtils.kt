package utils

import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat

/** Small helpers of the start screens: list checks, background tint and a log line. */
object ListUtils {
    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    /** Tints the view's background drawable with [color]. */
    @JvmStatic
    fun applyTint(view: View, color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun log(message: String?) {
        Log.d("App", message ?: "null")
    }
}
