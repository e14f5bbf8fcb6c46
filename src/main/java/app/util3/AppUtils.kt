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

    @JvmStatic
    fun isNetworkConnected(): Boolean = network.NetworkUtils.isNetworkConnected()

    /** An ISO date or date-time (offset optional) as a long localized date; "" when it does not parse. */
    @JvmStatic
    fun formatDateLong(date: String): String {
        val d = runCatching { org.threeten.bp.OffsetDateTime.parse(date).toLocalDate() }
            .recoverCatching { org.threeten.bp.LocalDate.parse(date.take(10)) }.getOrNull() ?: return ""
        return d.format(org.threeten.bp.format.DateTimeFormatter.ofLocalizedDate(org.threeten.bp.format.FormatStyle.LONG))
    }

    /** The string, or "" for null. */
    @JvmStatic
    fun orEmpty(s: String?): String = s ?: ""

    /** [dp] in pixels at the system display's density. */
    @JvmStatic
    fun dpToPxSystem(dp: Int): Int = dpToPx(dp.toFloat())
}
