package common

import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.recognition.RecognitionAwardedTo
import android.view.ViewGroup
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.application.BaseApplication
import app.util2.LocaleHelper
import com.simpplr.cb.softbanksbgi.R
import links.LinkTarget
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/** Date, size, placeholder and link helpers shared by the screens of both backends. */
object CommonUtils {
    // Server times come as "yyyy-MM-dd'T'HH:mm:ss" in UTC, with or without milliseconds and "Z".
    private fun parseServerDate(value: String?): Date? {
        if (value == null || value.length < 19) return null
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance))
        parser.timeZone = TimeZone.getTimeZone("UTC")
        return try { parser.parse(value.substring(0, 19)) } catch (e: Exception) { null }
    }

    /** The publish date as "MMM d, yyyy" (or "MMM d" without the year) in the content's time zone, else the device's. */
    @JvmStatic
    @JvmOverloads
    fun formatContentDate(context: Context, publishedAt: String?, timeZone: String?, withYear: Boolean = true): String {
        val date = parseServerDate(publishedAt) ?: return ""
        val output = SimpleDateFormat(if (withYear) "MMM d, yyyy" else "MMM d", LocaleHelper.getLocale(context))
        if (!timeZone.isNullOrEmpty()) output.timeZone = TimeZone.getTimeZone(timeZone)
        return output.format(date)
    }

    /** The date of an edit or share as "MMM d, yyyy" in the device's time zone; "" when it does not parse. */
    @JvmStatic
    fun formatEditedDate(value: String): String {
        val date = parseServerDate(value) ?: return ""
        return SimpleDateFormat("MMM d, yyyy", LocaleHelper.getLocale(BaseApplication.instance)).format(date)
    }

    @JvmStatic
    fun isTablet(): Boolean = BaseApplication.instance.resources.getBoolean(R.bool.isTablet)

    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    @JvmStatic
    fun dpToPxInt(dp: Float): Int = (dp * BaseApplication.instance.resources.displayMetrics.density + 0.5f).toInt()

    /** Greys a placeholder icon. */
    @JvmStatic
    fun tintDrawable(context: Context, drawable: Drawable) {
        drawable.mutate().setTint(ContextCompat.getColor(context, R.color.systemgrey2))
    }

    /** Shows the grey placeholder icon in the view. */
    @JvmStatic
    fun applyPlaceholder(context: Context, imageView: ImageView, drawableId: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        if (drawable != null) tintDrawable(context, drawable)
        imageView.setImageDrawable(drawable)
    }

    /** Bitmaps in half the memory on low-RAM devices. */
    @JvmStatic
    fun getImageConfig(context: Context): Bitmap.Config {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return if (manager?.isLowRamDevice == true) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
    }

    @JvmStatic
    fun siteLink(siteName: String?, siteId: String?): LinkTarget =
        LinkTarget(siteId, "site", siteId, null, null, null, siteName, null, null)

    @JvmStatic
    fun peopleLink(peopleId: String?): LinkTarget =
        LinkTarget(peopleId, "people", null, null, null, null, null, null, peopleId)

    /** Makes [start, end) of the text a link in the given colour and face; out-of-range bounds leave the text plain. */
    @JvmStatic
    fun applyLinkSpan(span: ClickableSpan, text: Spannable, start: Int, end: Int, color: Int, typeface: Typeface) {
        if (start < 0 || end > text.length || start >= end) return
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun postLink(postId: String?): LinkTarget =
        LinkTarget(postId, "post", null, null, null, null, null, null, null)

    @JvmStatic
    fun contentLink(title: String?, contentId: String?, contentType: String?, url: String?, siteId: String?): LinkTarget =
        LinkTarget(contentId, "content", siteId, url, contentId, contentType, title, null, null)

    /** Shows the recipients' pictures side by side (at most five) in [container]. */
    @JvmStatic
    fun showAwardedPeople(container: ViewGroup, people: List<RecognitionAwardedTo>?, picasso: Picasso, context: Context) {
        container.removeAllViews()
        val size = dpToPxInt(32f)
        people?.take(5)?.forEach { person ->
            val image = ImageView(context)
            image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { marginEnd = dpToPxInt(4f) }
            image.contentDescription = person.name
            image.setImageResource(R.drawable.profile_redesign_placeholder)
            if (!person.img.isNullOrEmpty()) picasso.load(person.img).placeholder(R.drawable.profile_redesign_placeholder).fit().centerCrop().into(image)
            container.addView(image)
        }
    }

    /** A hub message as HTML: its line breaks kept. */
    @JvmStatic
    fun formatMessage(message: String?): String = message.orEmpty().replace("\n", "<br>")
}
