/*
 * Reads a text view's include-font-padding setting in one static call.
 */
package textcompat

import android.widget.TextView

object TextViewApi16 {
    @JvmStatic
    fun getIncludeFontPadding(view: TextView): Boolean = view.includeFontPadding
}
