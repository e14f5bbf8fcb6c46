package resources

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** Loads drawables (vectors included) for a context. */
object DrawableLoader {
    /** A fresh, mutable drawable for [resId], or null when it cannot be loaded. */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? =
        AppCompatResources.getDrawable(context, resId)?.mutate()
}
