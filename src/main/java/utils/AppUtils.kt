/*
 * Gathers Android helpers for dates, network checks, keyboards, theme analytics and image loading
 * used across the app's screens. The companion object's static helpers, exposed to Java through
 * @JvmStatic, read app-wide state from BaseApplication.instance, SettingsStore and SharedUi rather
 * than from their own fields. The theme helpers share SharedUi.isDarkMode and
 * SharedUi.themeEventSent, so a theme event is logged once per change of theme. Most date helpers
 * parse server timestamps, shift them by the user's time-zone offset from SettingsStore, and
 * format them in the locale from LocaleHelper. Instances carry a mode chosen at construction, and
 * each instance method switches on it; loadSliderImage falls through to showCampaignPlaceholder
 * and then showCampaignBackground when there is no image URL.
 */
package utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.iid.s_2
import com.makeramen.roundedimageview.RoundedImageView
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.commons.model.question.Content
import com.oblalin.aurora.commons.utils.AspectRatioImageViewWithCorner
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.zeus.views.CircleImageView

import analytics.AnalyticsTracker
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsLogger
import app.application.BaseApplication
import app.common.ListUtils
import app.events.TrackingEvent
import app.feed.ViewUtils
import app.home.ResponseUtils
import app.network.HttpRequestInterceptor
import app.settings.SettingsStore
import app.util3.ImageLoadCallback
import branding.BrandConfig
import callbacks.SimpleCallback
import common.CommonUtils
import commonsui.CommonsCarousel
import commonsui.CommonsCoverListener
import commonsui.SliderImageCallback
import drawing.UiHelper
import fonts.FontCache
import helpers.AlertHelper
import app.util2.LocaleHelper
import imaging.ImageLoader
import imaging.ImageLoaderCallback
import imaging.ImageRequest
import imaging.ImageTransformation
import app.network.NetworkChecker
import shared.SharedUi
import textspans.LinkClickSpan
import validation.StringValidator
import zeusui.ZeusCarousel

import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import okhttp3.Cache
import okhttp3.OkHttpClient

import okio.v

import org.json.JSONObject

/**
 * Holds a mode that each instance method switches on, next to a companion object of static
 * helpers. The instance methods bind carousel, cover and campaign views and build rounded
 * GradientDrawables in BrandConfig's primary color. Callers choose the behaviour through the mode
 * they pass to a constructor.
 */
class AppUtils {
    @JvmField
    var mode: Int

    companion object {
        /**
         * Returns a 10-character id cut from a random UUID string. UUID.toString() has the form
         * 8-4-4-4-12 hex digits, so the cut holds the first eight hex digits, a hyphen and one
         * more hex digit, in the shape "a1b2c3d4-e".
         */
        @JvmStatic
        fun generateShortId(): String {
            val uuid = UUID.randomUUID().toString()
            // The length guard keeps substring within range for a string shorter than 10
            // characters. The loop below then right-pads such a string with '0' until it is
            // exactly 10 characters long.
            val subString = uuid.substring(0, if (uuid.length < 10) uuid.length else 10)
            val stringBuilder = StringBuilder(subString)
            while (stringBuilder.length < 10) {
                stringBuilder.append("0")
            }
            return stringBuilder.toString()
        }

        /**
         * Returns a Date whose wall-clock reading in the device's default zone matches the current
         * time in the user's configured zone. It formats now as UTC text, parses that text back in
         * the default zone, and then adds the user's offset from SettingsStore in milliseconds.
         * Example: at 12:00:00 UTC with an offset of 19,800,000 ms, the result reads 17:30:00 on
         * the device clock. Any exception on the way returns the plain current time instead.
         */
        @JvmStatic
        fun getCurrentDateInUserTimeZone(): Date {
            return try {
                val sdfTimeZone = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault())
                sdfTimeZone.timeZone = TimeZone.getTimeZone("UTC")
                // The text pattern has no milliseconds, so the result is cut to whole seconds.
                val currentTimeZone = sdfTimeZone.format(Date().time)
                // This formatter has no zone set, so it reads the UTC wall-clock text as if it
                // were local time. That shift is what lets the offset added below land on the
                // user's local reading.
                val sdf = SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault()).parse(currentTimeZone)
                var timeInMillis = sdf.time
                val timeZone = SettingsStore.getCurrentUserTimeZone()
                timeInMillis += timeZone
                Date(timeInMillis)
            } catch (e: Exception) {
                Date()
            }
        }

        /**
         * Collapses every doubled single quote into one, so "it''s" becomes "it's". Null, and
         * strings without a doubled quote, come back as given. Three quotes in a row become two,
         * because replace scans left to right without overlapping matches.
         */
        @JvmStatic
        fun unescapeQuotes(str: String?): String? {
            return if (str != null && str.contains("''")) {
                str.replace("''", "'")
            } else {
                str
            }
        }

        /**
         * Hides the soft keyboard for the window that holds editText, through the application-wide
         * InputMethodManager. The window is found from the field's application window token, so
         * the call reaches whichever window hosts the field. A null field does nothing.
         */
        @JvmStatic
        fun hideKeyboard(editText: EditText?) {
            if (editText != null) {
                val inputMethodManager =
                    BaseApplication.instance.getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(editText.applicationWindowToken, 0)
            }
        }

        /**
         * Sets the dialog window's soft input mode so the keyboard stays hidden. A dialog whose
         * window is null is left unchanged.
         */
        @JvmStatic
        fun setDialogKeyboardHidden(dialog: Dialog) {
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        /**
         * Returns a new OkHttpClient on each call, with its own connection pool and its own Cache
         * object over the app cache directory. Callers that are meant to share connections have to
         * keep and reuse one returned instance.
         */
        @JvmStatic
        fun createHttpClient(): OkHttpClient {
            // Both branches build the same client: a 10 MiB (10,485,760-byte) cache in the app
            // cache dir and the app's request interceptor.
            return if (BaseApplication.instance.appType == 2) {
                val builder = OkHttpClient.Builder()
                builder.cache(Cache(BaseApplication.instance.cacheDir, 10 * 1024 * 1024.toLong()))
                builder.addInterceptor(HttpRequestInterceptor())
                builder.build()
            } else {
                val builder = OkHttpClient.Builder()
                builder.cache(Cache(BaseApplication.instance.cacheDir, 10 * 1024 * 1024.toLong()))
                builder.addInterceptor(HttpRequestInterceptor())
                builder.build()
            }
        }

        /**
         * Reports a usable connection only when the app has an org instance URL that
         * StringValidator accepts and the active network passes NetworkChecker.isConnected. A
         * missing URL, a null application instance or no active network gives false without
         * consulting NetworkChecker at all.
         */
        @JvmStatic
        fun isConnectedWithTenant(): Boolean {
            if (BaseApplication.instance != null && StringValidator.isValidString(SettingsStore.getOrgSfInstanceUrl())) {
                val connectivityManager =
                    BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivityManager.activeNetwork != null) {
                    return NetworkChecker.isConnected(connectivityManager)
                }
            }
            return false
        }

        /**
         * Width in pixels of the context's current display metrics. The value comes from the
         * context's resources, so it follows the current orientation of that context.
         */
        @JvmStatic
        fun getScreenWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        /**
         * Maps the night-mode bits of the configuration to SharedUi.isDarkMode and logs the theme
         * once per change. themeEventSent is cleared only when the mode flips, and the emit
         * helpers set it again, so repeated calls with the same mode log nothing. Example:
         * starting in light with the flag false, "light" is logged and the flag is set; a second
         * light call stays silent; switching to night finds isDarkMode false, clears the flag and
         * logs "dark". appType 1 routes the event to emitThemeStatus, any other value to
         * emitLiveThemeStatus.
         */
        @JvmStatic
        fun updateThemeFromConfiguration(context: Context) {
            when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                // An undefined night mode counts as light but, unlike the NO branch, never clears
                // themeEventSent. It therefore logs only when no theme event has been sent yet.
                Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                    SharedUi.isDarkMode = false
                    if (BaseApplication.instance.appType == 1) {
                        emitThemeStatus(TrackingEvent.themeStatus, "light")
                    } else {
                        emitLiveThemeStatus(AnalyticsEvent.themeStatus, "light")
                    }
                }
                Configuration.UI_MODE_NIGHT_NO -> {
                    if (SharedUi.isDarkMode) {
                        SharedUi.themeEventSent = false
                    }
                    SharedUi.isDarkMode = false
                    if (BaseApplication.instance.appType == 1) {
                        emitThemeStatus(TrackingEvent.themeStatus, "light")
                    } else {
                        emitLiveThemeStatus(AnalyticsEvent.themeStatus, "light")
                    }
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    if (!SharedUi.isDarkMode) {
                        SharedUi.themeEventSent = false
                    }
                    SharedUi.isDarkMode = true
                    if (BaseApplication.instance.appType == 1) {
                        emitThemeStatus(TrackingEvent.themeStatus, "dark")
                    } else {
                        emitLiveThemeStatus(AnalyticsEvent.themeStatus, "dark")
                    }
                }
            }
        }

        /**
         * True only when the isTablet resource is true and the context's configuration is
         * landscape. A phone in landscape, or a tablet in portrait, gives false.
         */
        @JvmStatic
        fun isTabletLandscape(context: Context): Boolean {
            return isTablet() && context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        /**
         * The same test as isConnectedWithTenant without the org URL check. It returns false when
         * the application instance is null or there is no active network; otherwise
         * NetworkChecker.isConnected decides.
         */
        @JvmStatic
        fun isNetworkAvailable(): Boolean {
            val context: Context? = BaseApplication.instance
            if (context != null) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                if (connectivityManager.activeNetwork != null) {
                    return NetworkChecker.isConnected(connectivityManager)
                }
            }
            return false
        }

        /**
         * True when every character is a digit as Character.isDigit defines it. An empty string
         * gives true because the loop never runs. Signs, spaces and decimal points give false, so
         * "-5" and "1.0" fail while "123" passes. Digits from other scripts, such as Arabic-Indic
         * digits, also count as digits.
         */
        @JvmStatic
        fun isNumeric(toCheck: String): Boolean {
            for (i in 0 until toCheck.length) {
                if (!Character.isDigit(toCheck[i])) {
                    return false
                }
            }
            return true
        }

        /**
         * Read from the R.bool.isTablet resource of the application, so the answer comes from
         * whichever resource qualifier matches the device configuration.
         */
        @JvmStatic
        fun isTablet(): Boolean {
            return BaseApplication.instance.resources.getBoolean(R.bool.isTablet)
        }

        /**
         * Logs a theme event with the JSON body {"theme": str} through AnalyticsTracker, but only
         * while SharedUi.themeEventSent is false. The flag is set before logging, so later calls
         * are dropped until updateThemeFromConfiguration clears it on a theme change. The flag is
         * shared with emitLiveThemeStatus, so an event sent by either one blocks the other.
         */
        @JvmStatic
        fun emitThemeStatus(emitEventName: TrackingEvent, str: String) {
            if (!SharedUi.themeEventSent) {
                SharedUi.themeEventSent = true
                val jSONObject = JSONObject()
                // If put throws, the event is still logged with the object as it stands, possibly
                // without the theme key.
                try {
                    jSONObject.put("theme", str)
                } catch (e: Exception) {
                    e.printStackTrace()
                    v.G(e)
                }
                AnalyticsTracker.logEvent(emitEventName, jSONObject)
            }
        }

        /**
         * Twin of emitThemeStatus that sends through AnalyticsLogger with an AnalyticsEvent. It
         * honours and sets the same once-per-change SharedUi.themeEventSent flag.
         */
        @JvmStatic
        fun emitLiveThemeStatus(emitEventName: AnalyticsEvent, str: String) {
            if (!SharedUi.themeEventSent) {
                SharedUi.themeEventSent = true
                val jSONObject = JSONObject()
                try {
                    jSONObject.put("theme", str)
                } catch (e: Exception) {
                    e.printStackTrace()
                    v.G(e)
                }
                AnalyticsLogger.logEvent(emitEventName, jSONObject)
            }
        }

        /**
         * Appends " *" colored red to the given text. The span starts at the length measured
         * before the append, so for "Name" (length 4) the red range is 4 to 6 and covers both the
         * space and the asterisk. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either
         * edge outside the red span.
         */
        @JvmStatic
        fun appendRequiredMarker(str: String?): SpannableStringBuilder {
            val spannableTextBuilder = SpannableStringBuilder()
            spannableTextBuilder.append(str)
            val length = spannableTextBuilder.length
            spannableTextBuilder.append(" *")
            spannableTextBuilder.setSpan(
                ForegroundColorSpan(Color.RED),
                length,
                spannableTextBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return spannableTextBuilder
        }

        /**
         * Shows a grey type icon for a content item and, when the item has an image URL, lets
         * Picasso replace it with the image. Null content, or a type exactly equal to "event",
         * leaves the view untouched and not even hidden. The when lowercases the type, so "Event"
         * passes the first check and maps to the events icon. "album", "blog_post" and "blogpost"
         * in any case get their own icons, and a null or any other type gets the page icon.
         */
        @JvmStatic
        fun loadContentTypeIcon(img: ShapeableImageView, content: Content?, picasso: Picasso) {
            if (content != null && content.type != "event") {
                ViewUtils.show(img)
                val ct = content.type ?: ""
                val icnstr: Drawable? = when (ct.lowercase(Locale.ROOT)) {
                    "album" -> ContextCompat.getDrawable(img.context, R.drawable.album_40x40)
                    "event" -> ContextCompat.getDrawable(img.context, R.drawable.events)
                    "blog_post", "blogpost" -> ContextCompat.getDrawable(img.context, R.drawable.blog_40x40)
                    else -> ContextCompat.getDrawable(img.context, R.drawable.page_40x40)
                }
                // BlendModeColorFilter needs API 29. Older devices get the matching PorterDuff
                // SRC_ATOP filter, which paints the color over the icon's opaque pixels.
                if (Build.VERSION.SDK_INT >= 29) {
                    icnstr?.colorFilter =
                        BlendModeColorFilter(ContextCompat.getColor(img.context, R.color.systemgrey2), BlendMode.SRC_ATOP)
                } else {
                    icnstr?.setColorFilter(ContextCompat.getColor(img.context, R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP)
                }
                // The icon is set first so it shows while the image loads, and ImageLoadCallback
                // receives the same icon object.
                img.setImageDrawable(icnstr)
                val imageUrl = content.img
                if (imageUrl != null && imageUrl.length > 0) {
                    // Only a non-empty URL starts a load; otherwise the grey icon stays in the
                    // view.
                    picasso.load(imageUrl).into(img, ImageLoadCallback(img, icnstr, 2))
                }
            }
        }

        /**
         * Passes every argument through to CommonsCarousel.binder.loadSliderImage, with false
         * inserted as the eleventh argument. Nothing is computed here.
         */
        @JvmStatic
        fun bindCommonsCarouselImage(
            picasso: Picasso?,
            str: String?,
            imgProfile: AspectRatioImageViewWithCorner,
            defaultStr: String?,
            ivLike: ImageView,
            ivTrophy: ImageView,
            ivVideo: ImageView,
            datatype: String?,
            isLiked: Boolean,
            isDesktop: Boolean,
            mContext: Context
        ) {
            CommonsCarousel.binder.loadSliderImage(picasso, str, imgProfile, defaultStr, ivLike, ivTrophy, ivVideo, datatype, isLiked, isDesktop, false, mContext)
        }

        /**
         * Counts whole calendar days from today to an ISO timestamp, with both sides measured in
         * the user's configured zone. Future days are positive, past days negative, and today
         * gives 0. The timestamp is shifted by the user's offset, cut to midnight, and compared
         * with the midnight of getCurrentDateInUserTimeZone. Example: a target midnight
         * 172,800,000 ms after today's midnight gives 172,800,000 / 86,400,000 = 2. A null or
         * unparsable string, or a difference that overflows Int in toIntExact, returns 0.
         */
        @JvmStatic
        fun getDaysFromToday(str: String?): Int {
            // The formatter has no zone set, so the literal 'Z' is matched as text and the time is
            // read in the device's default zone. getCurrentDateInUserTimeZone reads UTC text the
            // same way, which keeps the two sides comparable.
            val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.getLocale(BaseApplication.instance))
            return try {
                val t = parser.parse(str).time
                val arr = Date(t)
                // The offset is added before startOfDay, so a late-evening UTC time counts toward
                // the next day for a user whose offset pushes it past midnight.
                val array = startOfDay(Date(arr.time + SettingsStore.getCurrentUserTimeZone()))
                val t0 = Date(array.time)
                val current = startOfDay(getCurrentDateInUserTimeZone())
                // Integer division truncates toward zero. Both operands are midnights, so the
                // quotient is the day count.
                val diff = Math.toIntExact((t0.time - current.time) / (1000 * 60 * 60 * 24))
                diff
            } catch (e: Exception) {
                e.printStackTrace()
                v.G(e)
                0
            }
        }

        /**
         * The same pass-through as bindCommonsCarouselImage, aimed at ZeusCarousel.binder, again
         * with false as the eleventh argument.
         */
        @JvmStatic
        fun bindZeusCarouselImage(
            picasso: Picasso?,
            str: String?,
            imgProfile: AspectRatioImageViewWithCorner,
            defaultStr: String?,
            ivLike: ImageView,
            ivTrophy: ImageView,
            ivVideo: ImageView,
            datatype: String?,
            isLiked: Boolean,
            isDesktop: Boolean,
            mContext: Context
        ) {
            ZeusCarousel.binder.loadSliderImage(picasso, str, imgProfile, defaultStr, ivLike, ivTrophy, ivVideo, datatype, isLiked, isDesktop, false, mContext)
        }

        /**
         * Opens a direct chat with a user in the chat app through its custom URI scheme, passing
         * the team and user ids as query parameters. queryIntentActivities first checks that some
         * installed activity handles the URI. With no handler, an error alert is shown instead of
         * calling startActivity, which would otherwise throw ActivityNotFoundException.
         */
        @JvmStatic
        fun openSlackChat(context: FragmentActivity, slackTenantId: String, slackUserId: String) {
            val uri = Uri.parse("slack://user?team=$slackTenantId&id=$slackUserId")
            val intent = Intent("android.intent.action.VIEW", uri)
            val list = context.packageManager.queryIntentActivities(intent, 0)
            if (ListUtils.isValidList(list)) {
                context.startActivity(intent)
            } else {
                AlertHelper.showAlert(
                    context,
                    context.resources.getString(R.string.error_message_can_not_open_slack),
                    context.resources.getString(R.string.common_error)
                )
            }
        }

        /**
         * The same check-then-launch flow as openSlackChat, for an https chat link that carries
         * the connected user in its users parameter. Any installed browser can also match an https
         * URL, so the alert appears only when nothing at all handles the link.
         */
        @JvmStatic
        fun openTeamsChat(context: FragmentActivity, microsoftTeamsConnectedAs: String) {
            val uri = Uri.parse("https://teams.microsoft.com/l/chat/0/0?users=$microsoftTeamsConnectedAs")
            val intent = Intent("android.intent.action.VIEW", uri)
            val list = context.packageManager.queryIntentActivities(intent, 0)
            if (ListUtils.isValidList(list)) {
                context.startActivity(intent)
            } else {
                AlertHelper.showAlert(
                    context,
                    context.resources.getString(R.string.error_message_can_not_open_teams),
                    context.resources.getString(R.string.common_error)
                )
            }
        }

        /**
         * Puts an icon inside a tinted circle background and, for a network URL, loads the image
         * over it with Picasso. The passed drawable is tinted in place, so the caller's drawable
         * object itself carries the systemgrey2 tint afterwards. An empty URL, or one that
         * URLUtil.isNetworkUrl rejects such as a local file path, shows that drawable instead. A
         * NullPointerException from the load path is caught and also falls back to the drawable.
         */
        @JvmStatic
        fun loadCircleIcon(view: ImageView, imageUrl: String?, picasso: Picasso?, drawable: Drawable?) {
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.setPadding(0, 0, 0, 0)
            val background = ContextCompat.getDrawable(view.context, R.drawable.circle_white)
            background?.setTint(ContextCompat.getColor(view.context, R.color.systemgrey6))
            if (drawable != null) {
                val tintColor = ContextCompat.getColor(view.context, R.color.systemgrey2)
                DrawableCompat.setTint(drawable, tintColor)
            }
            view.background = background
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            try {
                if (!imageUrl.isNullOrEmpty()) {
                    if (URLUtil.isNetworkUrl(imageUrl)) {
                        val request = picasso?.load(imageUrl)
                        if (drawable != null && request != null) {
                            request.placeholder(drawable)
                        }
                        if (request != null) {
                            request.transform(ImageTransformation())
                            request.fit()
                            request.centerCrop()
                            // Placeholder, transform, fit and centerCrop are all set on the
                            // request before into() starts the load, so each of them applies to
                            // this request.
                            request.into(view, s_2(view, 1))
                        }
                        return
                    }
                }
                view.setImageDrawable(drawable)
            } catch (e: NullPointerException) {
                view.setImageDrawable(drawable)
                e.printStackTrace()
            }
        }

        /**
         * Turns a possibly null or blank string into a non-null String: the value itself when
         * StringValidator accepts it as not blank, and "" otherwise.
         */
        @JvmStatic
        fun valueOrEmpty(str: String?): String {
            if (StringValidator.isNotBlankString(str)) {
                return "" + str
            }
            return ""
        }

        /**
         * Tints the fallback drawable with color, shows it at once, and loads imageUrl over it
         * with Picasso when a URL is given. With a drawable, the request also uses it as
         * placeholder; without one, the image is loaded bare. A null picasso leaves the tinted
         * drawable showing, and a NullPointerException raised inside falls back to showing the
         * drawable.
         */
        @JvmStatic
        fun loadTintedImage(view: ImageView, imageUrl: String?, picasso: Picasso?, color: Int, drawable: Drawable?) {
            try {
                if (Build.VERSION.SDK_INT >= 29) {
                    drawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
                view.setImageDrawable(drawable)
                if (imageUrl.isNullOrEmpty()) {
                    view.setImageDrawable(drawable)
                } else if (drawable != null) {
                    if (picasso != null) {
                        val request = picasso.load(imageUrl)
                        request.placeholder(drawable)
                        request.into(view, ImageLoadCallback(view, drawable, 11))
                    }
                } else if (picasso != null) {
                    picasso.load(imageUrl).into(view, ImageLoadCallback(view, drawable, 12))
                }
            } catch (e: NullPointerException) {
                view.setImageDrawable(drawable)
                e.printStackTrace()
            }
        }

        /**
         * Like valueOrEmpty, but with a leading space for joining words: "Team" becomes " Team",
         * and null or blank input gives a single space, so callers always get a separator.
         */
        @JvmStatic
        fun valueOrSpace(str: String?): String {
            if (StringValidator.isNotBlankString(str)) {
                return " " + str
            }
            return " "
        }

        /**
         * Loads a profile picture into a CircleImageView over a placeholder tinted systemgrey2.
         * The placeholder is set as the view's background rather than its image, so it shows
         * behind the picture while it loads and stays if it never arrives.
         */
        @JvmStatic
        fun loadProfileImage(imageUrl: String?, context: Context, imageView: CircleImageView, picasso: Picasso) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.profile_redesign_placeholder)
            if (Build.VERSION.SDK_INT >= 29) {
                drawable?.colorFilter = BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP)
            } else {
                drawable?.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP)
            }
            imageView.background = drawable
            // Picasso rejects an empty path with IllegalArgumentException but accepts null and
            // then makes no request, so an empty URL is turned into null here.
            val url: String? = if (imageUrl != null && imageUrl.isEmpty()) null else imageUrl
            picasso.load(url).into(imageView, ImageLoadCallback(imageView, drawable, 3))
        }

        /**
         * Joins two parts with " - ". String templates print null as "null", so ("Mon", null)
         * gives "Mon - null".
         */
        @JvmStatic
        fun joinWithDash(datePart1: String?, datePart2: String?): String {
            return "$datePart1 - $datePart2"
        }

        /**
         * Same as loadProfileImage for the commons CircleImageView type. It adds fit() and
         * centerCrop(), so the image is scaled to the view's measured size.
         */
        @JvmStatic
        fun loadCommonsProfileImage(
            imageUrl: String?,
            context: Context,
            imageView: com.oblalin.aurora.commons.views.customtextview.CircleImageView,
            picasso: Picasso
        ) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.profile_redesign_placeholder)
            if (Build.VERSION.SDK_INT >= 29) {
                drawable?.colorFilter = BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP)
            } else {
                drawable?.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP)
            }
            imageView.background = drawable
            // The same empty-to-null mapping as loadProfileImage keeps Picasso from throwing on an
            // empty path.
            val request = picasso.load(if (imageUrl != null && imageUrl.isEmpty()) null else imageUrl)
            request.fit()
            request.centerCrop()
            request.into(imageView, ImageLoadCallback(imageView, drawable, 4))
        }

        /**
         * Converts dp to pixels from the app's densityDpi, with 160 dpi as the 1:1 baseline, and
         * truncates the fraction. Example: at 480 dpi, 16 dp gives 480 / 160 × 16 = 48 px; at 420
         * dpi, 1.5 dp gives 3.9375, truncated to 3.
         */
        @JvmStatic
        fun dpToPx(dp: Float): Int {
            return (BaseApplication.instance.resources.displayMetrics.densityDpi.toFloat() / 160 * dp).toInt()
        }

        /**
         * Shows the grey profile placeholder at once. When picasso, the placeholder and a valid
         * URL are all present, it loads the image center-cropped to the view's size and keeps the
         * placeholder during the load. If any of them is missing, only the placeholder stays.
         */
        @JvmStatic
        fun loadProfilePlaceholderImage(imageUrl: String?, imageView: AppCompatImageView, picasso: Picasso?, context: Context) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.profile_redesign_placeholder_grey)
            imageView.setImageDrawable(drawable)
            if (picasso != null && drawable != null && StringValidator.isValidString(imageUrl)) {
                val request = picasso.load(imageUrl)
                request.placeholder(drawable)
                request.fit()
                request.centerCrop()
                request.into(imageView, SimpleCallback(0))
            }
        }

        /**
         * In dark mode only, sets drawableRes as the view's background with a stickwhite SRC_ATOP
         * filter, so its shape shows in that single color. In light mode the view's background is
         * left as it was.
         */
        @JvmStatic
        fun setDarkModeBackground(context: Context, imageView: ImageView, drawableRes: Int) {
            if (SharedUi.isDarkMode) {
                val drawable = ContextCompat.getDrawable(context, drawableRes)
                if (Build.VERSION.SDK_INT >= 29) {
                    drawable?.colorFilter = BlendModeColorFilter(context.getColor(R.color.stickwhite), BlendMode.SRC_ATOP)
                } else {
                    drawable?.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP)
                }
                imageView.background = drawable
            }
        }

        /**
         * Applies one color to the progress, background and indeterminate tints, so determinate
         * and spinning states look alike. A null bar is ignored.
         */
        @JvmStatic
        fun tintProgressBar(bar: ProgressBar?, color: Int) {
            if (bar != null) {
                val list = ColorStateList.valueOf(color)
                bar.progressTintList = list
                bar.backgroundTintList = list
                bar.indeterminateTintList = list
            }
        }

        /**
         * Differs from setDarkModeBackground in what gets tinted. The background drawable is set
         * untinted, and the stickwhite filter goes on the ImageView, so it colors the view's image
         * content rather than the background. Nothing happens in light mode, or when the resource
         * cannot be loaded.
         */
        @JvmStatic
        fun setDarkModeTintedBackground(context: Context, imageView: ImageView, drawableRes: Int) {
            if (SharedUi.isDarkMode) {
                val drawable = ContextCompat.getDrawable(context, drawableRes)
                if (drawable != null) {
                    imageView.background = drawable
                    if (Build.VERSION.SDK_INT >= 29) {
                        imageView.colorFilter = BlendModeColorFilter(context.getColor(R.color.stickwhite), BlendMode.SRC_ATOP)
                    } else {
                        imageView.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
        }

        /**
         * Shows the published date of a content row, or hides the view when there is none. On
         * tablets with a valid groupedBy value, the text is then replaced by the grouped form,
         * which carries both the grouping and the same formatted date. The formatter's last
         * argument is true here, while bindZeusContentDate calls the overload without it.
         */
        @JvmStatic
        fun bindContentDate(data: ContentEntity, txtDate: CustomTextView_Regular) {
            if (StringValidator.isNotBlankString(data.publishedAt)) {
                ViewUtils.show(txtDate)
                txtDate.text = CommonUtils.formatContentDate(txtDate.context, data.publishedAt, data.timeZone, true)
            } else {
                ViewUtils.hide(txtDate)
            }
            if (CommonUtils.isTablet() && StringValidator.isValidString(data.groupedBy)) {
                // publishedAt is checked again, so the tablet branch makes the same show or hide
                // choice as the first block.
                if (StringValidator.isNotBlankString(data.publishedAt)) {
                    ViewUtils.show(txtDate)
                    val str = txtDate.context.getString(
                        R.string.feed_grouped_content_by_on,
                        data.groupedBy,
                        CommonUtils.formatContentDate(txtDate.context, data.publishedAt, data.timeZone, true)
                    )
                    txtDate.text = str
                } else {
                    ViewUtils.hide(txtDate)
                }
            }
        }

        /**
         * Counts calendar days between two Calendars, ignoring time of day; the result does not
         * depend on argument order. Within one year it is the gap between the two day-of-year
         * values. Across years, the later calendar is put first, and each year stepped back adds
         * that year's length. Example: the later date on day 10 of year Y+1 and the earlier on day
         * 360 of year Y with 365 days; one step adds 365, giving 365 - 360 + 10 = 15.
         */
        @JvmStatic
        fun daysBetween(day1: Calendar, day2: Calendar): Int {
            // Clones are needed because the loop below moves firstCal back a year at a time.
            // Without them, the caller's Calendar would be changed.
            var firstCal = day1.clone() as Calendar
            var secondCal = day2.clone() as Calendar
            // YEAR is compared first because DAY_OF_YEAR alone would put day 10 of one year before
            // day 360 of the year before it.
            return if (firstCal.get(Calendar.YEAR) == secondCal.get(Calendar.YEAR)) {
                Math.abs(firstCal.get(Calendar.DAY_OF_YEAR) - secondCal.get(Calendar.DAY_OF_YEAR))
            } else {
                if (secondCal.get(Calendar.YEAR) > firstCal.get(Calendar.YEAR)) {
                    val temp = firstCal
                    firstCal = secondCal
                    secondCal = temp
                }
                var counter1 = 0
                val counter2 = firstCal.get(Calendar.DAY_OF_YEAR)
                // Each add(YEAR, -1) moves firstCal into the previous year before reading its
                // length. The lengths summed are therefore those of the years from the earlier
                // year up to the one before the later year, with leap years counted by
                // getActualMaximum.
                while (firstCal.get(Calendar.YEAR) > secondCal.get(Calendar.YEAR)) {
                    firstCal.add(Calendar.YEAR, -1)
                    counter1 += firstCal.getActualMaximum(Calendar.DAY_OF_YEAR)
                }
                counter1 - secondCal.get(Calendar.DAY_OF_YEAR) + counter2
            }
        }

        /**
         * Same show, hide and tablet grouping logic as bindContentDate, for the zeus
         * ContentEntity. It formats the date with the formatContentDate overload that takes no
         * fourth argument.
         */
        @JvmStatic
        fun bindZeusContentDate(
            data: com.oblalin.aurora.commons.database.zeus.tables.ContentEntity,
            txtDate: CustomTextView_Regular
        ) {
            if (StringValidator.isNotBlankString(data.publishedAt)) {
                ViewUtils.show(txtDate)
                txtDate.text = CommonUtils.formatContentDate(txtDate.context, data.publishedAt, data.timeZone)
            } else {
                ViewUtils.hide(txtDate)
            }
            if (CommonUtils.isTablet() && StringValidator.isValidString(data.groupedBy)) {
                if (StringValidator.isNotBlankString(data.publishedAt)) {
                    ViewUtils.show(txtDate)
                    val str = txtDate.context.getString(
                        R.string.feed_grouped_content_by_on,
                        data.groupedBy,
                        CommonUtils.formatContentDate(txtDate.context, data.publishedAt, data.timeZone)
                    )
                    txtDate.text = str
                } else {
                    ViewUtils.hide(txtDate)
                }
            }
        }

        /**
         * Formats an ISO UTC timestamp as "MMM dd, yyyy" in the app locale. The JVM default zone
         * is switched to UTC for the call and restored in finally, also on failure. When appType
         * is 1, the user's offset from SettingsStore is added before formatting; otherwise the
         * date is shown in UTC. Example: a time of 23:30 UTC with an offset of 3,600,000 ms
         * formats as the next day when appType is 1, and as the same day otherwise. Null or
         * unparsable input gives "".
         */
        @JvmStatic
        fun formatUtcDate(inputStr: String?): String {
            val zone = TimeZone.getDefault()
            // SimpleDateFormat takes the default zone when it is constructed, so both formatters
            // below are created after this line and read and write in UTC.
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.getLocale(BaseApplication.instance))
            return try {
                var date = input.parse(inputStr)
                if (BaseApplication.instance.appType == 1) {
                    date = Date(date.time + SettingsStore.getCurrentUserTimeZone())
                }
                val output = SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance))
                Calendar.getInstance().time = date
                output.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                v.G(e)
                ""
            } finally {
                TimeZone.setDefault(zone)
            }
        }

        /**
         * Builds the file-content URL for file id str under the instance base str2. The base must
         * end with '/', because the path is appended with no separator. A null base gives "", a
         * non-empty base that StringValidator.isValidString rejects is returned unchanged, and an
         * empty base gives "".
         */
        @JvmStatic
        fun buildFileContentUrl(str: String?, str2: String?): String {
            return if (str2 == null) {
                ""
            } else if (StringValidator.isValidString(str2)) {
                "${str2}services/data/v43.0/connect/files/$str/content"
            } else if (str2.length > 0) {
                str2
            } else {
                ""
            }
        }

        @JvmStatic
        fun ensureHttps(url: String): String {
            return if (StringValidator.isValidString(url)) {
                if (!url.lowercase(Locale.getDefault()).contains("https")) {
                    if (url.lowercase(Locale.getDefault()).contains("http")) {
                        url.replaceFirst("http", "https", ignoreCase = true)
                    } else {
                        "https:$url"
                    }
                } else {
                    url
                }
            } else {
                "https://company.example"
            }
        }

        /**
         * Renders a local timestamp as "MMM d, yyyy", the localized "at" word, the "h:mm a" time
         * and the localized "edited" label in parentheses. The am/pm markers come from the app's
         * R.string.am and R.string.pm rather than from the locale. No zone offset is applied, and
         * a parse failure gives "".
         */
        @JvmStatic
        fun formatEditedDateTime(context: Context, dateInString: String): String {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance))
            return try {
                val date: Date? = input.parse(dateInString)
                val dateTime = Date(date?.time ?: System.currentTimeMillis())
                val dateFormat = SimpleDateFormat("MMM d, yyyy", LocaleHelper.getLocale(BaseApplication.instance))
                val timeFormat = SimpleDateFormat("h:mm a", LocaleHelper.getLocale(BaseApplication.instance))
                val symbols = DateFormatSymbols(Locale.getDefault())
                symbols.amPmStrings = arrayOf(context.getString(R.string.am), context.getString(R.string.pm))
                timeFormat.dateFormatSymbols = symbols
                val datePart = dateFormat.format(dateTime)
                val timePart = timeFormat.format(dateTime)
                datePart + " " + context.resources.getString(R.string.common_at) + " " + timePart + " (" +
                    context.resources.getString(R.string.common_edited) + ")"
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Returns midnight of the given date in the default zone, with minutes, seconds and
         * milliseconds also zeroed. Calendar.setTime calls getTime on its argument, so a null date
         * throws NullPointerException.
         */
        @JvmStatic
        fun startOfDay(date: Date?): Date {
            val c = Calendar.getInstance()
            c.time = date
            c.set(Calendar.MINUTE, 0)
            c.set(Calendar.SECOND, 0)
            c.set(Calendar.MILLISECOND, 0)
            c.set(Calendar.HOUR_OF_DAY, 0)
            return c.time
        }

        /**
         * Formats an ARGB color int as a lowercase #rrggbb string, dropping alpha through the
         * 0xffffff mask. For example, 0x80ff8800 gives "#ff8800", and opaque black gives
         * "#000000".
         */
        @JvmStatic
        fun colorToHex(color: Int): String {
            return String.format("#%06x", color and 0xffffff)
        }

        /**
         * Builds an anchor with a single-quoted href. Spaces in the name become &nbsp; so the link
         * text stays on one line; "Site Name" renders as "Site&nbsp;Name". A space follows the
         * closing tag.
         */
        @JvmStatic
        fun buildHtmlLink(url: String, name: String): String {
            return "<a href='" + url + "'>" + name.replace(" ", "&nbsp;") + "</a> "
        }

        /**
         * Shifts a local timestamp by the user's offset from SettingsStore and formats it as "MMM
         * dd, yyyy" in the app locale. The pattern stops at seconds, and DateFormat.parse reads
         * only a matching prefix. Inputs that carry milliseconds or a trailing 'Z' therefore still
         * parse, with the extra text ignored. Null or unparsable input gives "".
         */
        @JvmStatic
        fun formatDateWithOffset(inputStr: String?): String {
            return try {
                val oneWayTripDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance)).parse(inputStr)
                val date = Date(oneWayTripDate.time + SettingsStore.getCurrentUserTimeZone())
                Calendar.getInstance().time = date
                Calendar.getInstance().add(Calendar.DAY_OF_MONTH, -1)
                SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance)).format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * The same parsing and offset shift as formatDateWithOffset, giving only "MMM dd", with
         * the day zero-padded to two digits.
         */
        @JvmStatic
        fun formatShortDateWithOffset(inputStr: String?): String {
            return try {
                val oneWayTripDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance)).parse(inputStr)
                var offset = oneWayTripDate.time
                offset += SettingsStore.getCurrentUserTimeZone()
                val date = Date(offset)
                Calendar.getInstance().time = date
                Calendar.getInstance().add(Calendar.DAY_OF_MONTH, -1)
                SimpleDateFormat("MMM dd", LocaleHelper.getLocale(BaseApplication.instance)).format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Fills the attribution line of a home carousel item. Hidden items hide the view, and
         * items whose type is not "content" are left untouched. Events show their date text. Blog
         * posts show the R.string.common_share_by line with the author linked through
         * CommonUtils.peopleLink. Any other content shows the R.string.feed_shared_content line
         * with the site name linked through CommonUtils.siteLink. The link span gets the brand's
         * primary color, and applyLinkSpan also receives the black_90 color and a bold typeface.
         */
        @JvmStatic
        fun bindSiteLink(
            siteLinkContent: CustomTextView_Semibold,
            item: HomeCarousalEntity,
            spanClickInterface: SharedSpanClickInterface,
            context: Context
        ) {
            if (item.isHidden()) {
                ViewUtils.hide(siteLinkContent)
            } else {
                val itemType = item.type
                // type is compared ignoring case, so "Content" also qualifies.
                if (itemType != null && itemType.equals("content", true)) {
                    if (item.contentType.equals("event", true)) {
                        siteLinkContent.text = item.eventDateText ?: ""
                        // Shown only when both event dates are present
                        siteLinkContent.visibility =
                            if (!StringValidator.isValidString(item.startDate) || !StringValidator.isValidString(item.endDate)) View.GONE else View.VISIBLE
                    } else if (!item.contentType.equals("blog_post", true) && !item.contentType.equals("BlogPost", true)) {
                        ViewUtils.show(siteLinkContent)
                        // The shared-content string is formatted with the site name and the
                        // published time passed through CommonUtils.formatEditedDate. A null name
                        // or publishedAt becomes "" first.
                        val fullString = BaseApplication.instance.resources.getString(
                            R.string.feed_shared_content,
                            item.siteName ?: "",
                            CommonUtils.formatEditedDate(item.publishedAt ?: "")
                        )
                        val spanToUse = SpannableString(fullString)
                        val siteSpan = CommonUtils.siteLink(item.siteName, item.siteId)
                        val linkInteractionSpan = LinkClickSpan(siteSpan, spanClickInterface, BrandConfig.getPrimaryColor(), 3)
                        // The span covers the first occurrence of the site name in the formatted
                        // string. An empty name gives indexOf("") = 0 and an empty range at the
                        // start of the text.
                        val startIndex = fullString.indexOf(item.siteName ?: "")
                        val name = item.siteName ?: ""
                        val endIndex = fullString.indexOf(item.siteName ?: "") + name.length
                        CommonUtils.applyLinkSpan(
                            linkInteractionSpan, spanToUse, startIndex, endIndex, ContextCompat.getColor(context, R.color.black_90),
                            FontCache.getInstance(BaseApplication.instance).getTypeface("Roboto-Bold.ttf")
                        )
                        siteLinkContent.text = spanToUse
                        // LinkMovementMethod routes taps to the clickable spans in the text.
                        // Without it, the spans are drawn but taps do nothing.
                        siteLinkContent.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        ViewUtils.show(siteLinkContent)
                        val fullString = BaseApplication.instance.resources.getString(R.string.common_share_by, item.authorName)
                        val spanToUse = SpannableString(fullString)
                        val userSpan = CommonUtils.peopleLink(item.peopleId)
                        val linkInteractionSpan = LinkClickSpan(userSpan, spanClickInterface, BrandConfig.getPrimaryColor(), 3)
                        // startIndex and endIndex both hold the first match of the author's name,
                        // and endIndex2 adds the name's length to close the range. A null author
                        // name gives an empty range at index 0.
                        val startIndex = fullString.indexOf(item.authorName ?: "")
                        val endIndex = fullString.indexOf(item.authorName ?: "")
                        val name = item.authorName ?: ""
                        val endIndex2 = endIndex + name.length
                        CommonUtils.applyLinkSpan(
                            linkInteractionSpan, spanToUse, startIndex, endIndex2, ContextCompat.getColor(context, R.color.black_90),
                            FontCache.getInstance(BaseApplication.instance).getTypeface("Roboto-Bold.ttf")
                        )
                        siteLinkContent.text = spanToUse
                        siteLinkContent.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }

        /**
         * The same flow as bindSiteLink for the sfcore text view and click interface. The only
         * other difference is 1 instead of 3 as the last LinkClickSpan argument.
         */
        @JvmStatic
        fun bindSfSiteLink(
            siteLinkContent: com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Semibold,
            item: HomeCarousalEntity,
            spanClickInterface: com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface,
            context: Context
        ) {
            if (item.isHidden()) {
                ViewUtils.hide(siteLinkContent)
            } else {
                val itemType = item.type
                if (itemType != null && itemType.equals("content", true)) {
                    if (item.contentType.equals("event", true)) {
                        siteLinkContent.text = item.eventDateText ?: ""
                        // Shown only when both event dates are present
                        siteLinkContent.visibility =
                            if (!StringValidator.isValidString(item.startDate) || !StringValidator.isValidString(item.endDate)) View.GONE else View.VISIBLE
                    } else if (!item.contentType.equals("blog_post", true) && !item.contentType.equals("BlogPost", true)) {
                        ViewUtils.show(siteLinkContent)
                        val fullString = BaseApplication.instance.resources.getString(
                            R.string.feed_shared_content,
                            item.siteName ?: "",
                            CommonUtils.formatEditedDate(item.publishedAt ?: "")
                        )
                        val spanToUse = SpannableString(fullString)
                        val siteSpan = CommonUtils.siteLink(item.siteName, item.siteId)
                        val linkInteractionSpan = LinkClickSpan(siteSpan, spanClickInterface, BrandConfig.getPrimaryColor(), 1)
                        val startIndex = fullString.indexOf(item.siteName ?: "")
                        val name = item.siteName ?: ""
                        val endIndex = fullString.indexOf(item.siteName ?: "") + name.length
                        CommonUtils.applyLinkSpan(
                            linkInteractionSpan, spanToUse, startIndex, endIndex, ContextCompat.getColor(context, R.color.black_90),
                            FontCache.getInstance(BaseApplication.instance).getTypeface("Roboto-Bold.ttf")
                        )
                        siteLinkContent.text = spanToUse
                        siteLinkContent.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        ViewUtils.show(siteLinkContent)
                        val fullString = BaseApplication.instance.resources.getString(R.string.common_share_by, item.authorName)
                        val spanToUse = SpannableString(fullString)
                        val userSpan = CommonUtils.peopleLink(item.peopleId)
                        val linkInteractionSpan = LinkClickSpan(userSpan, spanClickInterface, BrandConfig.getPrimaryColor(), 1)
                        val startIndex = fullString.indexOf(item.authorName ?: "")
                        val endIndex = fullString.indexOf(item.authorName ?: "")
                        val name = item.authorName ?: ""
                        val endIndex2 = endIndex + name.length
                        CommonUtils.applyLinkSpan(
                            linkInteractionSpan, spanToUse, startIndex, endIndex2, ContextCompat.getColor(context, R.color.black_90),
                            FontCache.getInstance(BaseApplication.instance).getTypeface("Roboto-Bold.ttf")
                        )
                        siteLinkContent.text = spanToUse
                        siteLinkContent.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }

        /**
         * Formats the time of day of a local timestamp as "h:mma" with the app's am/pm strings,
         * with no zone shift. For 15:07 it gives "3:07" followed directly by the pm string, with
         * no space. Any failure leaves the formatter null and returns "".
         */
        @JvmStatic
        fun formatTime(inputStr: String?): String {
            var date: Date? = null
            var output: SimpleDateFormat? = null
            try {
                val parsed = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance)).parse(inputStr)
                date = Date(parsed.time)
                Calendar.getInstance().time = date
                Calendar.getInstance()
                Calendar.getInstance().add(Calendar.DAY_OF_MONTH, -1)
                output = SimpleDateFormat("h:mma", LocaleHelper.getLocale(BaseApplication.instance))
                val symbols = DateFormatSymbols(Locale.getDefault())
                symbols.amPmStrings = arrayOf(
                    BaseApplication.instance.getString(R.string.am),
                    BaseApplication.instance.getString(R.string.pm)
                )
                output.dateFormatSymbols = symbols
            } catch (e: Exception) {
                e.printStackTrace()
                v.G(e)
            }

            // Formatting happens outside the try, so it runs only when both the date and the
            // formatter were set.
            return output?.format(date) ?: ""
        }

        /**
         * Rejects null, empty and the literal text "null" in any case. Whitespace-only strings
         * such as " " pass.
         */
        @JvmStatic
        fun isValidString(str: String?): Boolean {
            return str != null && str.length != 0 && !str.equals("null", true)
        }

        // Logging is disabled; the message is ignored.
        @JvmStatic
        fun debugLog(print: String) {
        }

        /**
         * Joins two values with one space. Null parts print as "null", so ("x", null) gives "x
         * null".
         */
        @JvmStatic
        fun concatWithSpace(a: String?, b: String?): String {
            return a + " " + b
        }

        /**
         * Converts dp to pixels with the system Resources' density instead of the app's, and
         * truncates the fraction. At density 2.75, 10 dp gives 27.5, which becomes 27. The system
         * Resources carry no app configuration, so results can differ from dpToPx.
         */
        @JvmStatic
        fun dpToPxSystem(paramDp: Int): Int {
            return (paramDp.toFloat() * Resources.getSystem().displayMetrics.density).toInt()
        }

        /**
         * The empty page of the screens' helper web views. Its script gives window.simpplrConvertHrefToJson(href, separator,
         * domain): for a link on the app's domain to a person, site or topic, {type, id, name}; otherwise {type: "url", url}.
         */
        @JvmStatic
        fun buildEmptyHtmlTemplate(): String = """<!DOCTYPE html><html><head><meta charset="utf-8"><script>
window.simpplrConvertHrefToJson = function(href, separator, domain) {
  var a = document.createElement('a'); a.href = href;
  var parts = a.pathname.split('/').filter(function(p) { return p.length > 0; });
  if (a.host === domain) {
    for (var i = 0; i + 1 < parts.length; i++) {
      var kind = parts[i].toLowerCase(), id = decodeURIComponent(parts[i + 1]);
      if (kind === 'people' || kind === 'site' || kind === 'topic') return JSON.stringify({type: kind, id: id, name: id});
    }
  }
  return JSON.stringify({type: 'url', url: href});
};
</script></head><body></body></html>"""

        /** Whether [str] holds any text (the app's one check, in app.feed.AppUtils). */
        @JvmStatic
        fun isNotEmpty(str: String?): Boolean = app.feed.AppUtils.isNotEmpty(str)

        /** Whether the device has a network connection. */
        @JvmStatic
        fun isNetworkConnected(): Boolean = network.NetworkUtils.isNetworkConnected()

        /** The segments of an app link's route (its "#/" part when it has one, else its path): "people/ID", "site/ID", ... */
        @JvmStatic
        fun getLinkSegments(url: String): List<String> {
            val uri = Uri.parse(url)
            // A fragment is used only when it starts with '/', as in a hash route: for
            // "/#/people/42" the route is "/people/42". A plain anchor such as "#top" falls back
            // to the path, and a URI without a path gives "".
            val route = uri.fragment?.takeIf { it.startsWith("/") } ?: uri.path ?: ""
            // Empty pieces from leading, trailing or doubled slashes are dropped, so "/people/42/"
            // yields ["people", "42"] and "" yields an empty list.
            return route.split("/").filter { it.isNotEmpty() }
        }

        /** Opens the search results of a topic. */
        @JvmStatic
        fun openTopic(context: Context?, topic: String) {
            // The extras mark the launch as coming from a link and carry the topic as the search
            // string. A null context throws NullPointerException at the !!.
            context!!.startActivity(
                Intent(context, com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity::class.java)
                    .putExtra("comingFromLink", true).putExtra("contentType", "SeachDetail").putExtra("searchString", topic)
            )
        }

        /** Opens [url] in the device's browser. */
        @JvmStatic
        fun openInBrowser(context: Context?, url: String) {
            // A null context throws NullPointerException at the !!. If no installed app can view
            // the URL, startActivity throws ActivityNotFoundException, which is not caught here.
            context!!.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        /** Shows the soft keyboard for the field that has the focus. */
        @JvmStatic
        fun showKeyboard() {
            (BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        /**
         * Tries the patterns in order and returns the first successful parse, or null for null,
         * blank or unmatched text. Longer patterns come first because DateFormat.parse(String)
         * accepts a matching prefix and ignores the rest; "yyyy-MM-dd" would take a full timestamp
         * and drop its time. Patterns with XXX read the offset from the text, such as "Z" or
         * "+05:30", and the others read the text in zone.
         */
        private fun parseEventTime(text: String?, zone: java.util.TimeZone): java.util.Date? {
            if (text.isNullOrBlank()) return null
            for (pattern in arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
                try {
                    // isLenient = false rejects out-of-range fields, such as month 13, instead of
                    // rolling them into the next year. Any exception moves on to the next pattern.
                    return java.text.SimpleDateFormat(pattern, java.util.Locale.US).apply { timeZone = zone; isLenient = false }.parse(text)
                } catch (e: Exception) {
                }
            }
            return null
        }

        /**
         * Formats a parsed event time with the given pattern, zone and locale. The same zone is
         * used for parsing and for output, so a time without an offset keeps its wall-clock
         * reading. Unparsable input gives "". Example: with pattern "d", a time of 23:30 with
         * offset Z on day 5 gives "5" in UTC and "6" in a zone one hour ahead.
         */
        private fun formatEventTime(text: String?, pattern: String, zone: java.util.TimeZone, locale: java.util.Locale): String =
            parseEventTime(text, zone)?.let { java.text.SimpleDateFormat(pattern, locale).apply { timeZone = zone }.format(it) } ?: ""

        /** The day of the month of a local event time ("yyyy-MM-dd'T'HH:mm:ss.SSS"). */
        @JvmStatic
        fun getDayOfMonth(dateTime: String?): String = formatEventTime(dateTime, "d", java.util.TimeZone.getDefault(), java.util.Locale.getDefault())

        /** The short month name of a local event time. */
        @JvmStatic
        fun getMonthName(dateTime: String?): String = formatEventTime(dateTime, "MMM", java.util.TimeZone.getDefault(), java.util.Locale.getDefault())

        /** The day of the month of an event's ISO start, in UTC when [inUtc], else in the device's zone. */
        @JvmStatic
        fun formatEventDay(context: Context, date: String?, inUtc: Boolean): String =
            formatEventTime(date, "d", if (inUtc) java.util.TimeZone.getTimeZone("UTC") else java.util.TimeZone.getDefault(), context.resources.configuration.locales[0])

        /** The short month name of an event's ISO start, in UTC when [inUtc], else in the device's zone. */
        @JvmStatic
        fun formatEventMonth(date: String?, inUtc: Boolean): String =
            formatEventTime(date, "MMM", if (inUtc) java.util.TimeZone.getTimeZone("UTC") else java.util.TimeZone.getDefault(), java.util.Locale.getDefault())

        /** An event's ISO time as day, date and time of day in the device's zone. */
        @JvmStatic
        fun formatEventDateTime(context: Context, date: String?): String =
            formatEventTime(date, "EEE, MMM d, yyyy, h:mm a", java.util.TimeZone.getDefault(), context.resources.configuration.locales[0])
    }

    /**
     * Stores the mode exactly as given, with no range check; the two-argument constructor is the
     * one that limits it.
     */
    constructor(mode: Int) {
        this.mode = mode
    }

    // Modes outside 1..6 fall back to 0; the second argument is not used.
    constructor(mode: Int, variant: Int) : this(if (mode in 1..6) mode else 0)

    /**
     * Draws the campaign background when the item type matches the campaign type for the current
     * mode: "campaign" for mode 3 and "social_campaign" for all other modes, compared ignoring
     * case. A null or different type does nothing, so the views keep their previous state. The
     * placeholder and the video icon are hidden first so they do not sit over the campaign
     * artwork.
     */
    fun showCampaignPlaceholder(
        sliderImage: ImageView,
        type: String?,
        campaignPlaceHolder: ImageView,
        isEnabled: Boolean,
        isRounded: Boolean,
        placeHolder: ImageView,
        videoIcon: ImageView,
        context: Context
    ) {
        when (this.mode) {
            3 -> {
                if (type.equals("campaign", true)) {
                    ViewUtils.hide(placeHolder)
                    ViewUtils.hide(videoIcon)
                    showCampaignBackground(sliderImage, campaignPlaceHolder, isEnabled, isRounded, context)
                }
            }
            else -> {
                if (type.equals("social_campaign", true)) {
                    ViewUtils.hide(placeHolder)
                    ViewUtils.hide(videoIcon)
                    showCampaignBackground(sliderImage, campaignPlaceHolder, isEnabled, isRounded, context)
                }
            }
        }
    }

    /**
     * Tints the view's image with colorCode through SRC_ATOP, using BlendModeColorFilter from API
     * 29 and the PorterDuff overload below it. Both mode branches run the same steps.
     */
    fun setImageTint(onImageView: ImageView, colorCode: Int) {
        when (this.mode) {
            0 -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    onImageView.colorFilter = BlendModeColorFilter(colorCode, BlendMode.SRC_ATOP)
                } else {
                    onImageView.setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP)
                }
            }
            else -> {
                if (Build.VERSION.SDK_INT >= 29) {
                    onImageView.colorFilter = BlendModeColorFilter(colorCode, BlendMode.SRC_ATOP)
                } else {
                    onImageView.setColorFilter(colorCode, PorterDuff.Mode.SRC_ATOP)
                }
            }
        }
    }

    /**
     * Shows a cover image over a placeholder frame, or only the placeholder when there is no URL.
     * With a URL, the main image, the frame and the placeholder are all shown, and
     * CommonsCoverListener receives all three views plus the placeholder id. Mode 3 hands the
     * request to UiHelper.loadImage. Other modes build an ImageLoader and start the load
     * themselves with an ImageLoaderCallback.
     */
    fun loadCoverImage(
        imageUrl: String?,
        imageTitleMain: ImageView,
        frameImagePlaceHolder: FrameLayout,
        imageviewPlaceHolder: ImageView,
        placeHolderDrawableId: Int
    ) {
        when (this.mode) {
            3 -> {
                if (!imageUrl.isNullOrEmpty()) {
                    ViewUtils.show(imageTitleMain)
                    ViewUtils.show(frameImagePlaceHolder)
                    ViewUtils.show(imageviewPlaceHolder)
                    CommonUtils.applyPlaceholder(imageTitleMain.context, imageviewPlaceHolder, R.drawable.album_placeholder_content)
                    CommonUtils.applyPlaceholder(imageTitleMain.context, imageviewPlaceHolder, placeHolderDrawableId)
                    imageviewPlaceHolder.setBackgroundResource(placeHolderDrawableId)

                    // Load the cover image, falling back to the placeholder on failure
                    val request = ImageRequest(imageUrl, imageTitleMain, 1)
                    request.config = CommonUtils.getImageConfig(imageTitleMain.context)
                    request.listener = CommonsCoverListener(imageviewPlaceHolder, imageTitleMain, frameImagePlaceHolder, placeHolderDrawableId)
                    // UiHelper.loadImage takes the whole ImageRequest, including the view, config
                    // and listener set just above, so those fields are filled in before this call.
                    UiHelper.loadImage(request)
                } else {
                    ViewUtils.hide(imageTitleMain)
                    ViewUtils.show(frameImagePlaceHolder)
                    ViewUtils.show(imageviewPlaceHolder)
                    CommonUtils.applyPlaceholder(imageTitleMain.context, imageviewPlaceHolder, placeHolderDrawableId)
                    imageviewPlaceHolder.setBackgroundResource(placeHolderDrawableId)
                }
            }
            else -> {
                if (!imageUrl.isNullOrEmpty()) {
                    ViewUtils.show(imageTitleMain)
                    ViewUtils.show(frameImagePlaceHolder)
                    ViewUtils.show(imageviewPlaceHolder)
                    CommonUtils.applyPlaceholder(imageTitleMain.context, imageviewPlaceHolder, R.drawable.album_placeholder_content)
                    CommonUtils.applyPlaceholder(imageTitleMain.context, imageviewPlaceHolder, placeHolderDrawableId)
                    imageviewPlaceHolder.setBackgroundResource(placeHolderDrawableId)

                    // Load the cover image, falling back to the placeholder on failure
                    val request = ImageRequest(imageUrl, imageTitleMain, 0)
                    request.config = CommonUtils.getImageConfig(imageTitleMain.context)
                    request.listener = CommonsCoverListener(imageviewPlaceHolder, imageTitleMain, frameImagePlaceHolder, placeHolderDrawableId)
                    val loader = ImageLoader(request)
                    // loader.url!! throws if the loader has no URL. An empty URL is replaced by a
                    // fixed default URL before the load starts.
                    if (loader.url!!.isEmpty()) {
                        loader.url = "https://company.example"
                    }
                    val creator = loader.load(loader.url)
                    val callback = ImageLoaderCallback(loader, 1)
                    creator.into(loader.target, callback)
                } else {
                    ViewUtils.hide(imageTitleMain)
                    ViewUtils.show(frameImagePlaceHolder)
                    ViewUtils.show(imageviewPlaceHolder)
                    CommonUtils.applyPlaceholder(imageTitleMain.context, imageviewPlaceHolder, placeHolderDrawableId)
                    imageviewPlaceHolder.setBackgroundResource(placeHolderDrawableId)
                }
            }
        }
    }

    /**
     * Sets a background with rounded top corners from createTopRoundedDrawable. Both mode branches
     * call it, and that method applies the mode itself.
     */
    fun setTopRoundedBackground(image: RoundedImageView) {
        when (this.mode) {
            3 -> image.background = createTopRoundedDrawable()
            else -> image.background = createTopRoundedDrawable()
        }
    }

    /**
     * The same as setTopRoundedBackground, for an AspectRatioImageViewWithCorner.
     */
    fun setTopRoundedCornerBackground(image: AspectRatioImageViewWithCorner) {
        when (this.mode) {
            3 -> image.background = createTopRoundedDrawable()
            else -> image.background = createTopRoundedDrawable()
        }
    }

    /**
     * Sizes a carousel item from the screen width. The width is the screen minus a dp margin,
     * halved for wide items and quartered otherwise; the height is 9/16 of the halved width in
     * both cases. Example, taking the margin as 180 px on a 1080 px screen: a wide item is (1080 -
     * 180) / 2 = 450 px wide and 450 × 9 / 16 = 253 px high, while a narrow item is 900 / 4 = 225
     * px wide and also 253 px high. An orientation of 2 takes 50 dp instead of 60 for wide items.
     * Both mode branches compute the same values.
     */
    fun resizeCarouselItem(
        displayMetrics: DisplayMetrics,
        carousalImageView: RoundedImageView,
        parentLayout: RelativeLayout,
        isWide: Boolean,
        orientation: Int,
        topLayout: LinearLayout
    ) {
        when (this.mode) {
            3 -> {
                val widthPixels = displayMetrics.widthPixels
                val itemWidth: Int
                val itemHeight: Int
                if (isWide) {
                    itemWidth = (widthPixels - CommonUtils.dpToPx(if (orientation == 2) 50f else 60f, BaseApplication.instance).toInt()) / 2
                    itemHeight = itemWidth * 9 / 16
                } else {
                    val halfWidth = (widthPixels - CommonUtils.dpToPx(60f, BaseApplication.instance).toInt()) / 2
                    itemWidth = (widthPixels - CommonUtils.dpToPx(60f, BaseApplication.instance).toInt()) / 4
                    itemHeight = halfWidth * 9 / 16
                }
                // The casts require carousalImageView's params to be RelativeLayout ones and
                // parentLayout's to be LinearLayout ones; any other parent layout throws
                // ClassCastException. The height is set exactly, while the width is given only as
                // a minimum.
                val imageParams = carousalImageView.layoutParams as RelativeLayout.LayoutParams
                imageParams.height = itemHeight
                carousalImageView.minimumWidth = itemWidth
                carousalImageView.minimumHeight = itemHeight
                carousalImageView.layoutParams = imageParams
                carousalImageView.requestLayout()
                val parentParams = parentLayout.layoutParams as LinearLayout.LayoutParams
                parentParams.height = itemHeight
                parentLayout.minimumWidth = itemWidth
                parentLayout.minimumHeight = itemHeight
                parentLayout.layoutParams = parentParams
                parentLayout.requestLayout()
                topLayout.minimumWidth = itemWidth
                topLayout.minimumHeight = itemHeight
                // topLayout gets an exact width through its existing params, so it must already
                // have layout params. requestLayout makes the new size take effect.
                topLayout.layoutParams.width = itemWidth
                topLayout.requestLayout()
            }
            else -> {
                val widthPixels = displayMetrics.widthPixels
                val itemWidth: Int
                val itemHeight: Int
                if (isWide) {
                    itemWidth = (widthPixels - CommonUtils.dpToPx(if (orientation == 2) 50f else 60f, BaseApplication.instance).toInt()) / 2
                    itemHeight = itemWidth * 9 / 16
                } else {
                    val halfWidth = (widthPixels - CommonUtils.dpToPx(60f, BaseApplication.instance).toInt()) / 2
                    itemWidth = (widthPixels - CommonUtils.dpToPx(60f, BaseApplication.instance).toInt()) / 4
                    itemHeight = halfWidth * 9 / 16
                }
                val imageParams = carousalImageView.layoutParams as RelativeLayout.LayoutParams
                imageParams.height = itemHeight
                carousalImageView.minimumWidth = itemWidth
                carousalImageView.minimumHeight = itemHeight
                carousalImageView.layoutParams = imageParams
                carousalImageView.requestLayout()
                val parentParams = parentLayout.layoutParams as LinearLayout.LayoutParams
                parentParams.height = itemHeight
                parentLayout.minimumWidth = itemWidth
                parentLayout.minimumHeight = itemHeight
                parentLayout.layoutParams = parentParams
                parentLayout.requestLayout()
                topLayout.minimumWidth = itemWidth
                topLayout.minimumHeight = itemHeight
                topLayout.layoutParams.width = itemWidth
                topLayout.requestLayout()
            }
        }
    }

    /**
     * Binds one carousel slide. It chooses a type placeholder, shows either that placeholder or
     * the video icon, and then loads the image with Picasso, or draws the campaign background when
     * there is no valid URL. All three overlays are hidden first so a reused view starts from a
     * known state. Both mode branches run the same steps; only the last SliderImageCallback
     * argument differs, 0 for mode 3 and 1 otherwise.
     */
    fun loadSliderImage(
        picasso: Picasso?,
        imageUrl: String?,
        sliderImage: ImageView,
        type: String?,
        campaignPlaceHolder: ImageView,
        placeHolder: ImageView,
        videoIcon: ImageView,
        contentType: String?,
        isEnabled: Boolean,
        isVideoAlbum: Boolean,
        isRounded: Boolean,
        context: Context
    ) {
        var drawable: Drawable? = null
        when (this.mode) {
            3 -> {
                // These casts only check the view's type. A rounded slide must be a
                // RoundedImageView and any other slide a ShapeableImageView, or ClassCastException
                // is thrown.
                if (isRounded) {
                    sliderImage as RoundedImageView
                } else {
                    sliderImage as ShapeableImageView
                }
                ViewUtils.hide(videoIcon)
                ViewUtils.hide(placeHolder)
                ViewUtils.hide(campaignPlaceHolder)
                // For type "content", contentType picks the placeholder. Pages, albums and blog
                // posts ("blog_post" or "BlogPost", any case) each get their own. Video, or an
                // album flagged as a video album, gets the video icon and the black_20 overlay.
                // Anything else gets the external placeholder. The album test comes first, so a
                // video album still gets the album placeholder here.
                if (type.equals("content", true)) {
                    if (contentType.equals("page", true)) {
                        drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.page_placeholder_content)
                    } else if (contentType.equals("album", true)) {
                        drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.album_placeholder_content)
                    } else if (!contentType.equals("blog_post", true) && !contentType.equals("BlogPost", true)) {
                        if (!contentType.equals("video", true) && (!contentType.equals("album", true) || !isVideoAlbum)) {
                            drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.external_carousal)
                        } else {
                            ViewUtils.show(videoIcon)
                            ViewUtils.hide(placeHolder)
                            val overlayColor = ContextCompat.getColor(context, R.color.black_20)
                            sliderImage.colorFilter = PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)
                        }
                    } else {
                        drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.blog_placeholder_content)
                    }
                }
                // This repeats the video test for every type and so makes the final choice between
                // placeholder and video icon. For a video album it shows the video icon even
                // though an album placeholder was chosen above.
                if (!contentType.equals("video", true) && (!contentType.equals("album", true) || !isVideoAlbum)) {
                    ViewUtils.hide(videoIcon)
                    ViewUtils.show(placeHolder)
                } else {
                    ViewUtils.show(videoIcon)
                    ViewUtils.hide(placeHolder)
                    val overlayColor = ContextCompat.getColor(context, R.color.black_20)
                    sliderImage.colorFilter = PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)
                }
                // An "external" type forces the placeholder visible with the external drawable,
                // after the video test may have hidden it.
                if (type.equals("external", true)) {
                    ViewUtils.show(placeHolder)
                    drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.external_carousal)
                }
                // The chosen drawable is tinted and becomes the placeholder's background, not its
                // image.
                if (drawable != null) {
                    CommonUtils.tintDrawable(BaseApplication.instance, drawable)
                    placeHolder.background = drawable
                }
                // Without a valid URL the slide goes to showCampaignPlaceholder, which draws only
                // for the campaign type of the current mode.
                if (StringValidator.isValidString(imageUrl)) {
                    if (picasso != null) {
                        val request = picasso.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        request.into(
                            sliderImage,
                            SliderImageCallback(campaignPlaceHolder, placeHolder, sliderImage, type, isEnabled, isRounded, videoIcon, context, 0)
                        )
                    }
                } else {
                    showCampaignPlaceholder(sliderImage, type, campaignPlaceHolder, isEnabled, isRounded, placeHolder, videoIcon, context)
                }
            }
            else -> {
                if (isRounded) {
                    sliderImage as RoundedImageView
                } else {
                    sliderImage as ShapeableImageView
                }
                ViewUtils.hide(videoIcon)
                ViewUtils.hide(placeHolder)
                ViewUtils.hide(campaignPlaceHolder)
                if (type.equals("content", true)) {
                    if (contentType.equals("page", true)) {
                        drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.page_placeholder_content)
                    } else if (contentType.equals("album", true)) {
                        drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.album_placeholder_content)
                    } else if (!contentType.equals("blog_post", true) && !contentType.equals("BlogPost", true)) {
                        if (!contentType.equals("video", true) && (!contentType.equals("album", true) || !isVideoAlbum)) {
                            drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.external_carousal)
                        } else {
                            ViewUtils.show(videoIcon)
                            ViewUtils.hide(placeHolder)
                            val overlayColor = ContextCompat.getColor(context, R.color.black_20)
                            sliderImage.colorFilter = PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)
                        }
                    } else {
                        drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.blog_placeholder_content)
                    }
                }
                if (!contentType.equals("video", true) && (!contentType.equals("album", true) || !isVideoAlbum)) {
                    ViewUtils.hide(videoIcon)
                    ViewUtils.show(placeHolder)
                } else {
                    ViewUtils.show(videoIcon)
                    ViewUtils.hide(placeHolder)
                    val overlayColor = ContextCompat.getColor(context, R.color.black_20)
                    sliderImage.colorFilter = PorterDuffColorFilter(overlayColor, PorterDuff.Mode.SRC_ATOP)
                }
                if (type.equals("external", true)) {
                    ViewUtils.show(placeHolder)
                    drawable = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.external_carousal)
                }
                if (drawable != null) {
                    CommonUtils.tintDrawable(BaseApplication.instance, drawable)
                    placeHolder.background = drawable
                }
                if (StringValidator.isValidString(imageUrl)) {
                    if (picasso != null) {
                        val request = picasso.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        request.into(
                            sliderImage,
                            SliderImageCallback(campaignPlaceHolder, placeHolder, sliderImage, type, isEnabled, isRounded, videoIcon, context, 1)
                        )
                    }
                } else {
                    showCampaignPlaceholder(sliderImage, type, campaignPlaceHolder, isEnabled, isRounded, placeHolder, videoIcon, context)
                }
            }
        }
    }

    /**
     * The same steps as the static loadTintedImage, plus fit() and centerCrop() so the image fills
     * the view. Modes 0 and 4 and all other modes differ only in the code passed to
     * ImageLoadCallback.
     */
    fun loadTintedImageWithPlaceholder(view: ImageView, imageUrl: String?, picasso: Picasso?, color: Int, drawable: Drawable?) {
        when (this.mode) {
            0 -> {
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        drawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                    } else {
                        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                    view.setImageDrawable(drawable)
                    if (imageUrl.isNullOrEmpty()) {
                        view.setImageDrawable(drawable)
                    } else if (drawable != null) {
                        if (picasso != null) {
                            val request = picasso.load(imageUrl)
                            request.fit()
                            request.placeholder(drawable)
                            request.centerCrop()
                            request.into(view, ImageLoadCallback(view, drawable, 0))
                        }
                    } else if (picasso != null) {
                        val request = picasso.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        request.into(view, ImageLoadCallback(view, drawable, 1))
                    }
                } catch (e: NullPointerException) {
                    view.setImageDrawable(drawable)
                    e.printStackTrace()
                }
            }
            4 -> {
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        drawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                    } else {
                        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                    view.setImageDrawable(drawable)
                    if (imageUrl.isNullOrEmpty()) {
                        view.setImageDrawable(drawable)
                    } else if (drawable != null) {
                        if (picasso != null) {
                            val request = picasso.load(imageUrl)
                            request.fit()
                            request.placeholder(drawable)
                            request.centerCrop()
                            request.into(view, ImageLoadCallback(view, drawable, 7))
                        }
                    } else if (picasso != null) {
                        val request = picasso.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        request.into(view, ImageLoadCallback(view, drawable, 8))
                    }
                } catch (e: NullPointerException) {
                    view.setImageDrawable(drawable)
                    e.printStackTrace()
                }
            }
            else -> {
                try {
                    if (Build.VERSION.SDK_INT >= 29) {
                        drawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                    } else {
                        drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    }
                    view.setImageDrawable(drawable)
                    if (imageUrl.isNullOrEmpty()) {
                        view.setImageDrawable(drawable)
                    } else if (drawable != null) {
                        if (picasso != null) {
                            val request = picasso.load(imageUrl)
                            request.fit()
                            request.placeholder(drawable)
                            request.centerCrop()
                            request.into(view, ImageLoadCallback(view, drawable, 15))
                        }
                    } else if (picasso != null) {
                        val request = picasso.load(imageUrl)
                        request.fit()
                        request.centerCrop()
                        request.into(view, ImageLoadCallback(view, drawable, 16))
                    }
                } catch (e: NullPointerException) {
                    view.setImageDrawable(drawable)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Draws a campaign slide. The slide gets a rectangle with 4 dp corners filled with the brand
     * primary color, and campaignPlaceHolder is made visible. When isEnabled, the fill turns
     * systemgrey6 and the album placeholder is shown. Otherwise a 1 dp primary stroke is added and
     * the campaign icon, tinted white, is shown. Both mode branches run the same steps.
     */
    fun showCampaignBackground(sliderImage: ImageView, campaignPlaceHolder: ImageView, isEnabled: Boolean, isRounded: Boolean, context: Context) {
        when (this.mode) {
            3 -> {
                // This is a type check only: rounded slides must be RoundedImageView and others
                // AspectRatioImageViewWithCorner, or ClassCastException is thrown.
                if (isRounded) {
                    sliderImage as RoundedImageView
                } else {
                    sliderImage as AspectRatioImageViewWithCorner
                }
                val radiusValue = CommonUtils.dpToPxInt(4f)
                val layeredDrawable = ResponseUtils.createGradientDrawable(0)
                if (!isEnabled) {
                    layeredDrawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                }
                val radius = radiusValue.toFloat()
                // cornerRadii takes x and y radius pairs for the top-left, top-right, bottom-right
                // and bottom-left corners, so eight equal values round all four corners.
                layeredDrawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                layeredDrawable.shape = GradientDrawable.RECTANGLE
                layeredDrawable.setColor(BrandConfig.getPrimaryColor())
                sliderImage.background = layeredDrawable
                campaignPlaceHolder.visibility = View.VISIBLE
                if (isEnabled) {
                    layeredDrawable.setColor(context.getColor(R.color.systemgrey6))
                    sliderImage.background = layeredDrawable
                    campaignPlaceHolder.background = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.album_placeholder_content)
                } else {
                    // The campaign icon is tinted white with SRC_ATOP so it stands out against the
                    // primary fill of the slide.
                    val campaignIcon = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.socialcampaign_big)
                    if (Build.VERSION.SDK_INT >= 29) {
                        campaignIcon?.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP)
                    } else {
                        campaignIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                    }
                    campaignPlaceHolder.background = campaignIcon
                }
            }
            else -> {
                if (isRounded) {
                    sliderImage as RoundedImageView
                } else {
                    sliderImage as AspectRatioImageViewWithCorner
                }
                val radiusValue = CommonUtils.dpToPxInt(4f)
                val layeredDrawable = ResponseUtils.createGradientDrawable(0)
                if (!isEnabled) {
                    layeredDrawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                }
                val radius = radiusValue.toFloat()
                layeredDrawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                layeredDrawable.shape = GradientDrawable.RECTANGLE
                layeredDrawable.setColor(BrandConfig.getPrimaryColor())
                sliderImage.background = layeredDrawable
                campaignPlaceHolder.visibility = View.VISIBLE
                if (isEnabled) {
                    layeredDrawable.setColor(context.getColor(R.color.systemgrey6))
                    sliderImage.background = layeredDrawable
                    campaignPlaceHolder.background = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.album_placeholder_content)
                } else {
                    val campaignIcon = ContextCompat.getDrawable(BaseApplication.instance, R.drawable.socialcampaign_big)
                    if (Build.VERSION.SDK_INT >= 29) {
                        campaignIcon?.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP)
                    } else {
                        campaignIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
                    }
                    campaignPlaceHolder.background = campaignIcon
                }
            }
        }
    }

    /**
     * Chooses the message string for the content's audience value: "everyone" is formatted with
     * the org name from BrandConfig, and "site_members_and_followers", "site_followers" and
     * "site_members" are each formatted with siteName. Matching is exact and case-sensitive, and
     * null or any other value clears the text. Both mode branches run the same steps.
     */
    fun bindAudienceMessage(txtDetail: CustomTextView_Regular, siteName: String?, audience: String?) {
        when (this.mode) {
            3 -> {
                val string = if (audience != null) {
                    when (audience) {
                        "everyone" -> txtDetail.context.getString(R.string.content_message_for_everyone_at, BrandConfig.getOrgName())
                        "site_members_and_followers" -> txtDetail.context.getString(R.string.content_message_because_you_are_a_member_and_follower_of, siteName)
                        "site_followers" -> txtDetail.context.getString(R.string.content_message_because_you_are_a_follower_of, siteName)
                        "site_members" -> txtDetail.context.getString(R.string.content_message_because_you_are_a_member_of, siteName)
                        else -> ""
                    }
                } else {
                    ""
                }
                txtDetail.text = string
            }
            else -> {
                val string = if (audience != null) {
                    when (audience) {
                        "everyone" -> txtDetail.context.getString(R.string.content_message_for_everyone_at, BrandConfig.getOrgName())
                        "site_members_and_followers" -> txtDetail.context.getString(R.string.content_message_because_you_are_a_member_and_follower_of, siteName)
                        "site_followers" -> txtDetail.context.getString(R.string.content_message_because_you_are_a_follower_of, siteName)
                        "site_members" -> txtDetail.context.getString(R.string.content_message_because_you_are_a_member_of, siteName)
                        else -> ""
                    }
                } else {
                    ""
                }
                txtDetail.text = string
            }
        }
    }

    /**
     * Builds a primary-color rectangle with a 1 dp primary stroke, rounded by 4 dp at the top-left
     * and top-right only. The first four radii are those two corners' x and y values, and the
     * zeros leave the bottom corners square.
     */
    fun createTopRoundedDrawable(): GradientDrawable {
        return when (this.mode) {
            3 -> {
                val pixels = CommonUtils.dpToPxInt(4f)
                val drawable = ResponseUtils.createGradientDrawable(0)
                drawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                val fs = FloatArray(8)
                fs[0] = pixels.toFloat()
                fs[1] = pixels.toFloat()
                fs[2] = pixels.toFloat()
                fs[3] = pixels.toFloat()
                fs[4] = 0f
                fs[5] = 0f
                fs[6] = 0f
                fs[7] = 0f
                drawable.cornerRadii = fs
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(BrandConfig.getPrimaryColor())
                drawable
            }
            else -> {
                val pixels = CommonUtils.dpToPxInt(4f)
                val drawable = ResponseUtils.createGradientDrawable(0)
                drawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                val fs = FloatArray(8)
                fs[0] = pixels.toFloat()
                fs[1] = pixels.toFloat()
                fs[2] = pixels.toFloat()
                fs[3] = pixels.toFloat()
                fs[4] = 0f
                fs[5] = 0f
                fs[6] = 0f
                fs[7] = 0f
                drawable.cornerRadii = fs
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(BrandConfig.getPrimaryColor())
                drawable
            }
        }
    }

    /**
     * Builds a rectangle with the caller's radius in dp on all four corners, a 1 dp primary stroke
     * and a primary fill.
     */
    fun createFilledRoundedDrawable(radiusDp: Int): GradientDrawable {
        return when (this.mode) {
            3 -> {
                val drawable = ResponseUtils.createGradientDrawable(0)
                // The radius is converted with CommonUtils.dpToPxInt, while the stroke stays 1 dp
                // whatever the radius.
                val pixels = CommonUtils.dpToPxInt(radiusDp.toFloat())
                drawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                drawable.setColor(BrandConfig.getPrimaryColor())
                val fs = FloatArray(8)
                fs[0] = pixels.toFloat()
                fs[1] = pixels.toFloat()
                fs[2] = pixels.toFloat()
                fs[3] = pixels.toFloat()
                fs[4] = pixels.toFloat()
                fs[5] = pixels.toFloat()
                fs[6] = pixels.toFloat()
                fs[7] = pixels.toFloat()
                drawable.cornerRadii = fs
                drawable.shape = GradientDrawable.RECTANGLE
                drawable
            }
            else -> {
                val drawable = ResponseUtils.createGradientDrawable(0)
                val pixels = CommonUtils.dpToPxInt(radiusDp.toFloat())
                drawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                drawable.setColor(BrandConfig.getPrimaryColor())
                val fs = FloatArray(8)
                fs[0] = pixels.toFloat()
                fs[1] = pixels.toFloat()
                fs[2] = pixels.toFloat()
                fs[3] = pixels.toFloat()
                fs[4] = pixels.toFloat()
                fs[5] = pixels.toFloat()
                fs[6] = pixels.toFloat()
                fs[7] = pixels.toFloat()
                drawable.cornerRadii = fs
                drawable.shape = GradientDrawable.RECTANGLE
                drawable
            }
        }
    }

    /**
     * Builds a rectangle with a 1 dp primary stroke and a 4 dp radius on every corner. No fill
     * color is set here, so the fill is whatever ResponseUtils.createGradientDrawable(0) starts
     * with.
     */
    fun createRoundedBorderDrawable(): GradientDrawable {
        return when (this.mode) {
            3 -> {
                val drawable = ResponseUtils.createGradientDrawable(0)
                val pixels = CommonUtils.dpToPxInt(4f)
                drawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                val fs = FloatArray(8)
                fs[0] = pixels.toFloat()
                fs[1] = pixels.toFloat()
                fs[2] = pixels.toFloat()
                fs[3] = pixels.toFloat()
                fs[4] = pixels.toFloat()
                fs[5] = pixels.toFloat()
                fs[6] = pixels.toFloat()
                fs[7] = pixels.toFloat()
                drawable.cornerRadii = fs
                drawable.shape = GradientDrawable.RECTANGLE
                drawable
            }
            else -> {
                val drawable = ResponseUtils.createGradientDrawable(0)
                val pixels = CommonUtils.dpToPxInt(4f)
                drawable.setStroke(CommonUtils.dpToPxInt(1f), BrandConfig.getPrimaryColor())
                val fs = FloatArray(8)
                fs[0] = pixels.toFloat()
                fs[1] = pixels.toFloat()
                fs[2] = pixels.toFloat()
                fs[3] = pixels.toFloat()
                fs[4] = pixels.toFloat()
                fs[5] = pixels.toFloat()
                fs[6] = pixels.toFloat()
                fs[7] = pixels.toFloat()
                drawable.cornerRadii = fs
                drawable.shape = GradientDrawable.RECTANGLE
                drawable
            }
        }
    }
}
