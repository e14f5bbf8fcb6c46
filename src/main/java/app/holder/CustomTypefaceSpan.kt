package app.holder

import android.graphics.Typeface
import android.text.style.TypefaceSpan

/** Sets a text range in [typeface] ([mode] 0: b1, 1: b2 rows). */
class CustomTypefaceSpan(typeface: Typeface, private val mode: Int) : TypefaceSpan(typeface)
