package fonts

import android.content.Context
import android.graphics.Typeface

/** Loads the app's fonts once each: from assets/fonts when packed there, else the system face of that weight. */
class FontCache private constructor(private val context: Context) {
    private val cache = HashMap<String, Typeface>()

    @Synchronized
    fun getTypeface(name: String): Typeface = cache.getOrPut(name) {
        try {
            Typeface.createFromAsset(context.assets, "fonts/$name")
        } catch (e: RuntimeException) {
            val style = if (name.contains("Bold", true) || name.contains("Semibold", true)) Typeface.BOLD else Typeface.NORMAL
            Typeface.create(Typeface.SANS_SERIF, style)
        }
    }

    companion object {
        private var instance: FontCache? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FontCache =
            instance ?: FontCache(context.applicationContext ?: context).also { instance = it }
    }
}
