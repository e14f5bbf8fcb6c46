package app.util3

import android.app.ActivityThread
import android.content.res.Resources
import com.simpplr.cb.softbanksbgi.R

/** Small string, size and device helpers used by views and bindings. */
object AppUtils {
    /** False for null, empty, or any string containing "null". */
    @JvmStatic
    fun isValidString(s: String?): Boolean = !(s.isNullOrEmpty() || s.contains("null"))

    @JvmStatic
    fun isTablet(): Boolean = ActivityThread.currentApplication()?.resources?.getBoolean(R.bool.isTablet) == true

    @JvmStatic
    fun dpToPx(dp: Float): Int = (Resources.getSystem().displayMetrics.densityDpi / 160.0f * dp).toInt()

    /** The window's width in pixels. */
    @JvmStatic
    fun screenWidth(context: android.content.Context): Int = context.resources.displayMetrics.widthPixels
}
