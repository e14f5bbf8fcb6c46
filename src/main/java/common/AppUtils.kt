package common

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.content.ContextCompat
import android.graphics.drawable.Drawable
import android.content.Context
import android.net.ConnectivityManager
import android.widget.ImageView
import app.application.BaseApplication
import app.network.NetworkChecker
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso

/** String, size, network and image helpers shared by screens of both backends. */
object AppUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        return manager.activeNetwork != null && NetworkChecker.isConnected(manager)
    }

    @JvmStatic
    fun hasValue(s: String?): Boolean = s != null && s.isNotBlank()

    @JvmStatic
    fun isNonEmpty(s: String?): Boolean = !s.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(s: String?): Boolean = !s.isNullOrEmpty()

    /** False for null, empty and the literal "null" (any case). */
    @JvmStatic
    fun isValid(s: String?): Boolean = !s.isNullOrEmpty() && !s.equals("null", true)

    @JvmStatic
    fun dpToPixels(dp: Float): Int = (dp * BaseApplication.instance.resources.displayMetrics.density + 0.5f).toInt()

    /** Whether a file source names Google Drive ("gdrive" or "googledrive", any case). */
    @JvmStatic
    fun isGoogleDrive(source: String?): Boolean =
        source != null && (source.contains("gdrive", true) || source.contains("googledrive", true))

    /** Loads a profile picture over the grey person placeholder. */
    @JvmStatic
    fun loadImage(url: String?, context: Context, imageView: ImageView, picasso: Picasso) {
        imageView.setImageResource(R.drawable.profile_redesign_placeholder)
        if (url.isNullOrEmpty()) return
        picasso.load(url).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(imageView)
    }

    /** Pictures of people load only while the device is online; otherwise the placeholder stays. */
    @JvmStatic
    fun isImageLoadingEnabled(): Boolean = isNetworkAvailable()

    /** The "liked" heart in the brand colour. */
    @JvmStatic
    fun getLikedDrawable(context: Context): Drawable? = getTintedDrawable(R.drawable.content_liked, context)

    /** The drawable [resId] tinted with the brand colour. */
    @JvmStatic
    fun getTintedDrawable(resId: Int, context: Context): Drawable? =
        ContextCompat.getDrawable(context, resId)?.mutate()?.also { DrawableCompat.setTint(it, theme.ThemeUtils.getPrimaryColor()) }
}
