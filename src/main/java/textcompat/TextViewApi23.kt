/*
 * Static reads of a text view's line break strategy and hyphenation frequency constants.
 */
package textcompat

import android.widget.TextView

object TextViewApi23 {
    @JvmStatic
    fun getBreakStrategy(view: TextView): Int = view.breakStrategy

    @JvmStatic
    fun getHyphenationFrequency(view: TextView): Int = view.hyphenationFrequency
}
