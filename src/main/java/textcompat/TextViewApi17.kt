/*
 * Static reads of a view's layout direction and text direction, and of a text view's text locale.
 */
package textcompat

import android.view.View
import android.widget.TextView
import java.util.Locale

object TextViewApi17 {
    @JvmStatic
    fun getLayoutDirection(view: View): Int = view.layoutDirection

    @JvmStatic
    fun getTextDirection(view: View): Int = view.textDirection

    @JvmStatic
    fun getTextLocale(view: TextView): Locale = view.textLocale
}
