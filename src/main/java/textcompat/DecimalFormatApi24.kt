/*
 * Returns ICU's decimal format symbols for a locale, a class that needs API 24.
 */
package textcompat

import android.icu.text.DecimalFormatSymbols
import java.util.Locale

object DecimalFormatApi24 {
    @JvmStatic
    fun getInstance(locale: Locale): DecimalFormatSymbols = DecimalFormatSymbols.getInstance(locale)
}
