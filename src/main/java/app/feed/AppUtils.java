/*
 * Static helpers used by the feed and content screens. They parse and display server dates, turn
 * byte counts into text and check or rewrite URLs. They also tint drawables, decide tablet layouts
 * from screen width, launch intents for links and videos, and assemble HTML pages for web views.
 * The public static fields are shared state that other code sets and these helpers read; feedWidth
 * and tabletMinWidth are compared against the display's width in pixels. Most date methods parse
 * with SimpleDateFormat in the locale from LocaleHelper, often add SettingsStore's timezone offset
 * to the epoch milliseconds, and return "" when parsing throws. Many members go through
 * BaseApplication.instance, so they need the application object to exist first.
 */
package app.feed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.softbanksbgi.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.oblalin.aurora.commons.database.core.tables.ReviewRating;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.LinkVideosViewActivity;
import com.oblalin.aurora.sfcore.utils.BaseFragment;
import com.oblalin.aurora.sfcore.utils.LiveDataBus;
import com.oblalin.aurora.sfcore.views.AdvancedWebView;
import com.oblalin.aurora.sfcore.views.SimpplrImageView;

import io.reactivex.subjects.PublishSubject;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okio.v;

import org.json.JSONObject;

import app.analytics.AnalyticsManager2;
import app.application.BaseApplication;
import app.bus.ContentEventBus;
import app.bus.FeedEventBus;
import app.callbacks.AssetDownloadCallback;
import app.callbacks.AuthService;
import shared.SharedUi;
import app.config.RemoteConfig;
import config.AppConstants;
import app.events.ContentUpdateEvent;
import app.events.FeedRefreshEvent;
import app.campaign.SocialCampaign;
import app.model.content.ContentImageData;
import app.model.feed.FeedItemData;
import app.network.HttpRequestInterceptor;
import app.network.NetworkChecker;
import app.settings.SettingsStore;
import app.shapes.ShapeAppearance;
import app.colors.ListUtils;
import app.util2.LocaleHelper;
import app.util2.NetworkUtils;
import app.util3.ImageLoadCallback;

public final class AppUtils {
    /**
     * Pixel width threshold for feed lists. The padding helpers use it for views tagged
     * "feed_recyclerview", and isWideFeedLayout uses it too; each compares the display's
     * widthPixels against it. It starts at 0, so until something assigns it, any tablet screen
     * counts as wide.
     */
    public static int feedWidth;
    public static boolean enabled = true;
    /**
     * Created eagerly when the class loads. getInstance builds a new object only if code has set
     * this public field to null.
     */
    public static AppUtils instance = new AppUtils();
    /**
     * Pixel width that a tablet display must exceed for setVisibleOnTablet, isWideLayout and the
     * padding helpers (for views not tagged as the feed). It is 0 until assigned, so by default
     * every tablet passes.
     */
    public static int tabletMinWidth;
    public static boolean pending;
    public static boolean visible = true;
    /**
     * Nine drawable resource ids in a fixed order. Any lookup by position depends on that order,
     * so inserting or moving an entry changes which icon a given position shows.
     */
    public static final Integer[] shortcutIcons = {R.drawable.favourites_detail, R.drawable.events, R.drawable.ic_question, R.drawable.must_read, R.drawable.onboarding,
            R.drawable.socialcampaign_big, R.drawable.ic_survey_icon, R.drawable.ic_recognition, R.drawable.launch_pad_icon};
    public static boolean busy;

    public static boolean reloading;
    public static boolean loading = false;

    /**
     * A raw, untyped list held on the singleton object rather than statically, so it is reached
     * through getInstance() or instance.
     */
    public final ArrayList items = new ArrayList<>();



    /**
     * Hashes the bytes with the named MessageDigest algorithm; "SHA-256" yields 32 bytes and
     * "SHA-512" yields 64. Any failure, such as an unknown algorithm name, is printed and turned
     * into null, so callers get no exception and must cope with a null array.
     */
    public static byte[] digest2(final String algo, final byte[] bytes) {
        try {
            final MessageDigest algoDigest = MessageDigest.getInstance(algo);
            return algoDigest.digest(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return null;
        }
    }

    /**
     * Converts a yyyy-MM-dd'T'HH:mm:ss date to "MMM d, yyyy", optionally followed by the time.
     */
    public static String formatDateTime(final Context context, final String date_string, boolean showTime) {

        String returnVal = "";

        // DateFormat.parse(String) reads from the start and ignores any text after the pattern
        // ends. A string carrying milliseconds or a zone after the seconds therefore still parses,
        // and those extra characters are dropped. The time is read in the device's default zone
        // and no stored offset is applied.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {
            date = format.parse(date_string);
            date = new Date(date.getTime());

            SimpleDateFormat format2 = new SimpleDateFormat("MMM d, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            SimpleDateFormat displayTime = new SimpleDateFormat("h:mm a", LocaleHelper.getLocale(BaseApplication.instance));
             // The symbols replace only what the "h:mm a" pattern uses, which is the am/pm marker.
             // That marker comes from the app's string resources, so it follows the app language
             // rather than the device locale.
             DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());

            dfs.setAmPmStrings(
                    new String[]{context.getString(R.string.am),
                            context.getString(R.string.pm)});
            displayTime.setDateFormatSymbols(dfs);
            String formatDate = format2.format(date);
            String time = displayTime.format(date);
            // With showTime true, an input time of 14:05 gives the formatted date, a space, the
            // common_at string, and then "2:05 " followed by the pm resource. With showTime false,
            // only the date part is returned.
            if (showTime) {
                returnVal = formatDate + " " + context.getResources().getString(R.string.common_at) + " " + time;
            } else {
                returnVal = formatDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }
    /**
     * Unlike hasValue, this treats the literal text "null" as a real value; only null and "" count
     * as empty.
     */
    public static boolean isNotEmpty(final String param){
        return param != null && !param.isEmpty();
    }

    /**
     * Unlike the neighbouring formatters, this one lets ParseException escape to the caller
     * instead of returning "". The output is weekday, month, two-digit day, a comma, then
     * hour:minute with the am/pm resource attached with no space. No stored offset is added.
     */
    public static  String formatDateTimeAmPm(final Context context,final String date_string)throws ParseException {

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));

        Date date= format.parse(date_string);

        date = new Date(date.getTime());
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(date);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DATE, -1);
        SimpleDateFormat format2 = new SimpleDateFormat("EEE MMM dd, h:mma", LocaleHelper.getLocale(BaseApplication.instance));
        DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());

        dfs.setAmPmStrings(
                new String[]{context.getString(R.string.am),
                        context.getString(R.string.pm)});
        // Setting the custom symbols on the output formatter swaps in the localized am/pm strings.
        // The parser keeps the defaults.
        format2.setDateFormatSymbols(dfs);
        return format2.format(date);
    }

    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss to "EEE dd MMM, yyyy" format.
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatDate(final String date_string) {
        // Null or empty input returns "" before any formatter is built.
        if (date_string == null || date_string.isEmpty()) {
            return "";
        }
        String returnVal = "";
        // With a stored timezone id, the string is parsed in the device zone and shown as it is.
        // Without one, the stored offset is added by hand in the else branch below.
        if (hasValue(SettingsStore.getTimezoneId())) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
            Date date;
            try {
                date = format.parse(date_string);

                date = new Date(date.getTime());

                SimpleDateFormat format2 = new SimpleDateFormat("EEE dd MMM, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
                returnVal = format2.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                v.G(e);
                return returnVal;
            }
        } else {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",LocaleHelper.getLocale(BaseApplication.instance));
                Date date;


                try {

                    // A trailing "Z" is rewritten to "+0000". The pattern stops at the seconds, so
                    // the parse ignores that suffix either way. The stored offset is then added to
                    // the epoch milliseconds; for example, an offset of 19800000 ms (5.5 hours)
                    // moves 20:00 to 01:30, which changes the shown date to the next day.
                    date = format.parse(date_string.replaceAll("Z$", "+0000"));
                    date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());
                    SimpleDateFormat format2 = new SimpleDateFormat("EEE dd MMM, yyyy",LocaleHelper.getLocale(BaseApplication.instance));
                    returnVal = format2.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                    v.G(e);
                    return returnVal;
                }
        }

        return returnVal;
    }
    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss.SSSZ date to "EEE MMM dd, yyyy",
     * showing the edited date when it lies on a later day.
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static String formatEditedDate(final Context context, final  String date_string, final  String edited_date, final boolean isHome) {

        String returnVal = "";
        String edit = "";
        // The process-wide default zone is switched to UTC, so the formatters and Calendars built
        // below all work in UTC. The change is visible to every thread until the finally block
        // restores it, so the two must stay paired.
        TimeZone defaultTimeZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // This pattern requires milliseconds and a numeric zone such as "+0000". A string missing
        // either part fails to parse, and the method returns "".
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", LocaleHelper.getLocale(BaseApplication.instance));

        try {
            Date date = format.parse(date_string);
            // isHome adds the stored offset to the epoch milliseconds; otherwise the parsed
            // instant is used unchanged. The same choice is repeated for the edited date so that
            // the two stay comparable.
            if (isHome) {
                date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());
            } else {
                date = new Date(date.getTime());
            }
            SimpleDateFormat format2 = new SimpleDateFormat("EEE MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            // The null test runs before hasValue, and hasValue also rejects "" and "null". Without
            // a usable edited date, the original date is formatted.
            if (edited_date != null && hasValue(edited_date)) {
                Date editedDate = format.parse(edited_date);
                if (isHome) {
                    editedDate = new Date(editedDate.getTime() + SettingsStore.getInstance().getTimezoneOffset());
                } else {
                    editedDate = new Date(editedDate.getTime());
                }

                Calendar editcal = Calendar.getInstance();
                editcal.setTime(editedDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // daysBetween counts calendar days in UTC. Posted on day 40 and edited on day 42
                // gives 2, so the edited date is shown with the common_edited text in parentheses.
                // An edit on the same UTC day gives 0, and the original date is shown alone.
                int dataCompare = daysBetween(editcal, cal);
                if (dataCompare > 0) {
                    edit = " (" + context.getResources().getString(R.string.common_edited) + ")";
                    returnVal = format2.format(editedDate) + edit;

                } else {
                    returnVal = format2.format(date);
                }
            } else {
                Calendar startDate = Calendar.getInstance();
                startDate.setTime(date);
                returnVal = format2.format(date);
            }

        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        } finally {
            TimeZone.setDefault(defaultTimeZone);
        }
        return returnVal;
    }

    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss to "MMM dd, yyyy" in local time.
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatLocalDate(final  String date_string) {
        // Parses in the device zone, adds the stored offset, then formats as abbreviated month,
        // two-digit day and year. Any failure, null input included, returns "".
        String returnVal = "";

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {

            date = format.parse(date_string);
            date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());

            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DATE, -1);
            SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss to "EEE MMM dd, yyyy" in local time.
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatWeekdayDate(final  String date_string) {
        // Same steps as formatLocalDate, with the abbreviated weekday placed before the month in
        // the output.
        String returnVal = "";

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {

            date = format.parse(date_string);
            date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());

            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DATE, -1);
            SimpleDateFormat format2 = new SimpleDateFormat("EEE MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss to "h:mma" Am/Pm Formate.
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatTimeAmPm(final  String date_string) {
        // No offset is added, so the result is the wall-clock time written in the string. For
        // example, "...T09:30:00" gives "9:30" followed by the am resource, with no space between
        // them.
        String returnVal = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {

            date = format.parse(date_string);
            date = new Date(date.getTime());

            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DATE, -1);
            // The parser variable is reused; from this point it only formats.
            format = new SimpleDateFormat("h:mma", LocaleHelper.getLocale(BaseApplication.instance));
             DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());

            // No Context is passed in, so the am/pm resources are read through
            // BaseApplication.instance.
            dfs.setAmPmStrings(
                    new String[]{BaseApplication.instance.getString(R.string.am),
                            BaseApplication.instance.getString(R.string.pm)});
            format.setDateFormatSymbols(dfs);

            returnVal = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss to "h:mma" Am/Pm Formate in local time.
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatTimeShort(final  String date_string) {
        // Same output as formatTimeAmPm, but the stored offset is added first. An offset of
        // -18000000 ms (minus 5 hours) turns 09:30 into 4:30 followed by the am resource.
        String returnVal = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {

            date = format.parse(date_string);
            date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DATE, -1);
            format = new SimpleDateFormat("h:mma", LocaleHelper.getLocale(BaseApplication.instance));
             DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());

            dfs.setAmPmStrings(new String[]{BaseApplication.instance.getString(R.string.am), BaseApplication.instance.getString(R.string.pm)});
            format.setDateFormatSymbols(dfs);
            returnVal = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the "EEE, MMM dd" to "dd".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatDayNumber(final  String date_string) {
        // The input has no year, so the parse falls back to the formatter's default year of 1970.
        // Only the day of the month is kept: "Tue, Mar 05" gives "05". Only ParseException is
        // caught, so a null argument escapes as an exception.
        String returnVal = "";
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM dd", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {
            date = format.parse(date_string);

            format = new SimpleDateFormat("dd", LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss.SSSZ to "dd".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatDayOfMonth(final Context context, final  String date_string, boolean isHome) {

        // The numeric zone in the string fixes the parsed instant. The "dd" output is then taken
        // in the device's default zone, after the optional offset when isHome is true. The custom
        // am/pm symbols have no effect on a day-only pattern.
        String returnVal = "";

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", LocaleHelper.getLocale(BaseApplication.instance));
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date;
        try {

            date = format.parse(date_string);
            if (isHome) {
                date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());
            } else {
                date = new Date(date.getTime());
            }

            java.util.Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();

            SimpleDateFormat out = null;

            out = new SimpleDateFormat("dd", LocaleHelper.getLocale(BaseApplication.instance));
            DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());

            dfs.setAmPmStrings(
                    new String[] { context.getString(R.string.am),
                            context.getString(R.string.pm) });

            out.setDateFormatSymbols(dfs);
            returnVal = out.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the "EEE, MMM dd" to upper-case "MMM".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatMonthUpper(final  String date_string) {
        // For example, "Tue, Mar 05" gives "MAR". toUpperCase() with no argument uses the device's
        // default locale.
        String returnVal = "";
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM dd", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {
            date = format.parse(date_string);

            format = new SimpleDateFormat("MMM", LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format.format(date).toUpperCase();
        } catch (ParseException e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the "EEEE, MMM dd" to "MMM dd".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatMonthDay(final  String date_string) {
        // For parsing, SimpleDateFormat accepts both the full and the abbreviated weekday whatever
        // the number of E letters. This method and formatMonthDayShort therefore accept the same
        // inputs and produce the same "MMM dd" text.
        String returnVal = "";
        SimpleDateFormat format = new SimpleDateFormat("EEEE, MMM dd", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {
            date = format.parse(date_string);
            date = new Date(date.getTime());

            format = new SimpleDateFormat("MMM dd", LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the "EEE, MMM dd" to "MMM dd".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static  String formatMonthDayShort(final  String date_string) {
        String returnVal = "";
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM dd", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {
            date = format.parse(date_string);
            date = new Date(date.getTime());

            format = new SimpleDateFormat("MMM dd", LocaleHelper.getLocale(BaseApplication.instance));

            returnVal = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }


    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss.SSSZ to "MMM dd, yyyy".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static String formatDateTimeMedium(final  String date_string) {
        // The pattern requires milliseconds and a numeric zone. The output is taken in the device
        // zone with no stored offset.
        String returnVal = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", LocaleHelper.getLocale(BaseApplication.instance));
        Date date;
        try {
            date = format.parse(date_string);
            date = new Date(date.getTime());
            SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss to upper-case "MMM".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */

    public static String formatMonthAbbrev(final String date_string, boolean isHome) {

        // When isHome is true, the offset is applied before the month is taken. Near a month
        // boundary the month can therefore change: 23:00 on a month's last day with a +2 hour
        // offset shows the next month.
        String returnVal = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));

        Date date;
        try {
            date = format.parse(date_string);
            if (isHome) {
                date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());
            } else {
                date = new Date(date.getTime());
            }

            SimpleDateFormat format2 = new SimpleDateFormat("MMM", LocaleHelper.getLocale(BaseApplication.instance));

            returnVal = format2.format(date).toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }
    /**
     * This method is used to convert the yyyy-MM-dd'T'HH:mm:ss.SSS to 'Today', 'Yesterday'
     * or " on " followed by "MMM dd, yyyy".
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */
    public static String formatRelativeDate(final Context context, final String date_string) {

        // The pattern has milliseconds but no zone, so the string is read as device-local time.
        // Days are compared by year and day-of-year against now and against a Calendar set back
        // one day. Anything on yesterday's calendar date reads as yesterday even if fewer than 24
        // hours have passed.
        String returnVal = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", LocaleHelper.getLocale(BaseApplication.instance));

        Date date;
        try {
            date = format.parse(date_string);
            date = new Date(date.getTime());
            Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);

            if (startDate.get(Calendar.YEAR) == endDate.get(Calendar.YEAR)
                    && startDate.get(Calendar.DAY_OF_YEAR) == endDate.get(Calendar.DAY_OF_YEAR)) {
                returnVal = context.getString(R.string.common_today);
            } else if (startDate.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                    && startDate.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
                returnVal = context.getString(R.string.common_yesterday);
            } else {
                SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy",LocaleHelper.getLocale(BaseApplication.instance));

                // Older dates start with a space and the untranslated word "on", unlike the
                // localized today and yesterday strings.
                returnVal = " on " + format2.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * True only when the stored environment name equals "Mobile stg1", ignoring case.
     */
    public static boolean isStagingEnvironment() {
        if (hasValue(SettingsStore.getEnvironmentName()) && SettingsStore.getEnvironmentName().equalsIgnoreCase("Mobile stg1"))
            return true;
        else
            return false;
    }

    /**
     * Only the ending is checked, after lower-casing with English rules. "a.png?x=1" fails because
     * of the query, while any string ending in the letters "png", "jpg", "jpeg" or "gif" passes,
     * even with no dot before them.
     */
    public static boolean isImageUrl(String url) {
        return (url != null && (LocaleHelper.toLowerEnglish(url).endsWith("png") || LocaleHelper.toLowerEnglish(url).endsWith("jpg") || LocaleHelper.toLowerEnglish(url).endsWith("jpeg")|| LocaleHelper.toLowerEnglish(url).endsWith("gif")));
    }

    /**
     * This is a substring match anywhere in the lower-cased string, so a matching domain name in a
     * path or query parameter also counts. Null, empty and "null" return false.
     */
    public static boolean isSalesforceUrl(String url) {
        if (hasValue(url)) {
            if (LocaleHelper.toLowerEnglish(url).contains("force.com") || LocaleHelper.toLowerEnglish(url).contains("salesforce.com") || LocaleHelper.toLowerEnglish(url).contains("documentforce.com") || LocaleHelper.toLowerEnglish(url).contains("visualforce.com"))
                return true;
        }
        return false;
    }

    /**
     * Compares the whole value with "gdrive" or "googledrive", ignoring case; it does not look at
     * a URL's host.
     */
    public static boolean isGoogleDriveLink(String url) {
        if (!hasValue(url)) return false;
        return url.equalsIgnoreCase("gdrive") || url.equalsIgnoreCase("googledrive");
    }

    /**
     * Adds the stored offset, then formats as abbreviated month and two-digit day with no year.
     */
    public static String formatMonthDayLocal(String date_string) {
        String returnVal = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date date = null;
        try {
            date = format.parse(date_string);
            date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());

            java.util.Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DATE, -1);
            format = new SimpleDateFormat("MMM dd",LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * This method is used to convert the yyyy-MM-ddTHH:mm:ss to "EEE MMM dd" in local time.
     *
     * @param date_string
     *            is a string of date.
     * @return An instance of String, the formated date.
     */
    public static String formatWeekdayShort(String date_string) {
        // Adds the stored offset, then formats as abbreviated weekday, month and two-digit day.
        String returnVal = "";

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date date = null;
        try {
            date = format.parse(date_string);
            date = new Date(date.getTime() + SettingsStore.getInstance().getTimezoneOffset());

            java.util.Calendar startDate = Calendar.getInstance();
            startDate.setTime(date);
            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.DATE, -1);
            format = new SimpleDateFormat("EEE MMM dd",LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }

    /**
     * Sizes of zero or less return "" without entering the loop. The loop tries units from largest
     * to smallest, and the first multiplier not larger than the size picks the unit. DecimalFormat
     * rounds half-even to a whole number: 1536 gives 1.5 and prints "2 KB", and 2560 gives 2.5 and
     * also prints "2 KB".
     */
    public static String formatFileSize(long size) {
        if (size > 0L) {
            long[] multipliers = { 1024L * 1024L * 1024L * 1024L, 1024L * 1024L * 1024L, 1024L * 1024L, 1024L, 1L };
            String[] units = { "TB", "GB", "MB", "KB", "bytes" };

            if (size < 1)
                throw new IllegalArgumentException("Invalid file size: " + size);

            for (int i = 0; i < multipliers.length; i++) {
                long multiplier = multipliers[i];
                if (size < multiplier)
                    continue;
                double result = multiplier > 1 ? (double) size / multiplier : (double) size;
                return new DecimalFormat("#,##0").format(result)
                        + " " + units[i];
            }
        } else {
            return "";
        }
        return null;
    }

    /**
     * Parses the two parts joined as "EEE, MMM dd yyyy" and returns the full weekday name ("EEEE").
     */
    public static  String formatWeekdayName(String date_string, String date_string1) {
        String returnVal = "";
        try {
            String fullDate = date_string + " " + date_string1;
            DateFormat format = new SimpleDateFormat("EEE, MMM dd yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            Date date = format.parse(fullDate);
            format = new SimpleDateFormat("EEEE", LocaleHelper.getLocale(BaseApplication.instance));
            returnVal = format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }


    /**
     * Same unit walk as formatFileSize, but with up to two decimals, and a size below 1 throws
     * IllegalArgumentException instead of returning "". For example, 1536 gives "1.5 KB" and 1000
     * stays below 1024, giving "1,000 Bytes".
     */
    public static String formatFileSizeBytes(long size) {
        long[] multipliers = { 1024L * 1024L * 1024L * 1024L, 1024L * 1024L * 1024L, 1024L * 1024L, 1024L, 1L };
        String[] units = { "TB", "GB", "MB", "KB", "Bytes" };

        if (size < 1)
            throw new IllegalArgumentException("Invalid file size: " + size);

        for (int i = 0; i < multipliers.length; i++) {
            long multiplier = multipliers[i];
            if (size < multiplier)
                continue;
            double result = multiplier > 1 ? (double) size / multiplier : (double) size;
            return new DecimalFormat("#,##0.##")
                    .format(result) + " " + units[i];
        }

        return null;
    }

     /**
      * Kilobytes and bytes are rounded to whole numbers, while MB, GB and TB keep one decimal. For
      * example, 1572864 gives "1.5 MB", 1536 gives "2 KB", and 5000000000 gives about 4.66,
      * printed as "4.7 GB". Values below 1 throw.
      */
     public static String formatFileSizeB(long bytes) {
        long[] multipliers = { 1024L * 1024L * 1024L * 1024L, 1024L * 1024L * 1024L, 1024L * 1024L, 1024L, 1L };
        String[] units = { "TB", "GB", "MB", "KB", "B" };

        if (bytes < 1)
            throw new IllegalArgumentException("Invalid file size: " + bytes);

        for (int i = 0; i < multipliers.length; i++) {
            long multiplier = multipliers[i];
            if (bytes < multiplier)
                continue;
            String unit = units[i];
            double result = multiplier > 1 ? (double) bytes / multiplier : (double) bytes;
            if (unit.equalsIgnoreCase("KB") || unit.equalsIgnoreCase("B"))
                return new DecimalFormat("#,##0").format(result) + " " + unit;
            else
                return new DecimalFormat("#,##0.#").format(result) + " " + unit;
        }

        return null;
    }

    /**
     * Adds rather than replaces: the new fragment is stacked in container_layout on top of
     * whatever is there. The back-stack entry is named after its class, so a back press pops it
     * and shows the previous one again. The context must be an AppCompatActivity, or the cast
     * throws ClassCastException.
     */
    public static void replaceFragment(Context activity, BaseFragment newFrag) {
        FragmentManager fragmentManager = ((AppCompatActivity) activity).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
        fragTransaction.add(R.id.container_layout, newFrag, null);
        fragTransaction.addToBackStack(newFrag.getClass().getName());
        fragTransaction.commit();
    }


    public static String ensureHttps(String url)
    {
        int index = url.indexOf("://");
        if(index == -1) return "https://" + url;

        // A '?' before "://" means the separator belongs to the query, not to a scheme.
        int queryIndex = url.indexOf('?');
        if(queryIndex > 0 && queryIndex < index)
            return "https://" + url;
        return url;
    }

    /**
     * The NetworkChecker instance is only tested for null; the static NetworkChecker.isConnected
     * does the check using the ConnectivityManager. Without an application object it returns
     * false.
     */
    public static boolean isConnectedNetwork() {
        Context context = BaseApplication.instance;
        if (context != null) {
            final ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkChecker networkChecker = NetworkUtils.getNetworkChecker(BaseApplication.instance);
            if (connectivityManager != null && networkChecker != null) {
                return NetworkChecker.isConnected(connectivityManager);
            }
        }
        return false;
    }

    /**
     * Returns true when a session token exists and the device is online.
     */
    public static boolean isNetworkAvailable() {
        // Unlike isConnectedNetwork, this also returns false when no access token is stored, even
        // if the device is online.
        if (BaseApplication.instance != null) {
            String accessToken = SettingsStore.getAccessToken();
            if (accessToken != null && !accessToken.isEmpty()) {
                final ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.instance
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkChecker networkChecker = NetworkUtils.getNetworkChecker(BaseApplication.instance);
                if (connectivityManager != null && networkChecker != null) {
                    return NetworkChecker.isConnected(connectivityManager);
                }
            }
        }
        return false;
    }

    /**
     * The legacy Date(String) constructor throws IllegalArgumentException for text it cannot read.
     * The result counts whole 24-hour spans, truncated, so 47 hours gives 1, and a future date
     * gives 0 or a negative number.
     */
    public static long daysSince(final String dateStr) {
        final Date date = new Date(dateStr);
        final Date today = new Date();
        long diff = today.getTime() - date.getTime();
        return (diff / (1000 * 60 * 60 * 24));
    }

    /**
     * Number of calendar days between the two dates, across year boundaries.
     */
    public static int daysBetween(Calendar day1, Calendar day2) {
        // Working on clones keeps the callers' Calendars unchanged, since the loop below moves
        // dayOne back year by year.
        Calendar dayOne = (Calendar) day1.clone();
        Calendar dayTwo = (Calendar) day2.clone();
        if (dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR)) {
            return Math.abs(dayOne.get(Calendar.DAY_OF_YEAR) - dayTwo.get(Calendar.DAY_OF_YEAR));
        }
        // Swaps so that dayOne always holds the later year, which makes the result positive
        // whichever order the arguments come in.
        if (dayTwo.get(Calendar.YEAR) > dayOne.get(Calendar.YEAR)) {
            Calendar temp = dayTwo;
            dayTwo = dayOne;
            dayOne = temp;
        }
        int dayOneOriginalYearDays = dayOne.get(Calendar.DAY_OF_YEAR);
        int extraDays = 0;
        // Each step back adds the length of the year just reached, so a leap year contributes 366.
        while (dayOne.get(Calendar.YEAR) > dayTwo.get(Calendar.YEAR)) {
            dayOne.add(Calendar.YEAR, -1);
            extraDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        // For day 364 of a 365-day year and day 2 of the next year: dayOne starts at day 2, one
        // step back adds 365, and the result is 365 - 364 + 2 = 3 days.
        return extraDays - dayTwo.get(Calendar.DAY_OF_YEAR) + dayOneOriginalYearDays;
    }

    /**
     * Builds an HTTP client with a 10 MB disk cache in the app cache directory.
     */
    public static OkHttpClient createCachedHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 10485760 bytes is 10 × 1024 × 1024. addInterceptor registers an application interceptor,
        // which OkHttp runs once per call, including calls answered from this cache.
        builder.cache(new Cache(BaseApplication.instance.getCacheDir(), 10485760L));
        builder.addInterceptor(new HttpRequestInterceptor());
        return builder.build();
    }

    /**
     * Sections other than HOME, SITE and CONTENT, and null, give "". openLinkVideo sends this key
     * as the "comingFrom" extra.
     */
    public static String getFeedKey(final Section pageType) {
        String data = "";
        if (pageType == Section.HOME) {
            data = "homeFeed";
        } else if (pageType == Section.SITE) {
            data = "siteFeed";
        } else if (pageType == Section.CONTENT) {
            data = "content";
        }
        return data;
    }

    /**
     * Only the host is examined. A URL that fails to parse, or one with no host (getHost returns
     * null), gives false, as does a null url.
     */
    public static boolean isMicrosoftStreamUrl(String url) {
        boolean answer = false;
        String authority = "";
        if (url != null) {
            try {
                URI uri = new URI(url);
                authority = uri.getHost();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (authority != null) {
                if (authority.contains("web.microsoftstream.com") || authority.contains("microsoftstream.com")) {
                    answer = true;
                }
            }
            return answer;
        } else {
            return false;
        }
    }

    /**
     * No locale is passed, so both the parse and the month abbreviation use the device default
     * locale rather than LocaleHelper's. Input "yyyy-MM-dd" becomes "MMM dd, yyyy", and failures
     * return "".
     */
    public static String formatDateShort(String date_string)
    {
        String returnVal = "";
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date, date_1 = null;
        try {
            date = format.parse(date_string);
            date_1 = new Date(date.getTime());
            SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy");
            returnVal = format2.format(date_1);
        }
        catch (Exception e) {
            e.printStackTrace();
            v.G(e);
            return returnVal;
        }
        return returnVal;
    }
    /**
     * A null or empty link shows an "unsupported link" dialog. Any other link is sent as
     * ACTION_VIEW. Nothing here catches ActivityNotFoundException, so a link that no installed app
     * can open throws to the caller.
     */
    public static  void openLink(final Context context, final String link, boolean finishActivity) {


        if (link == null || link.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.links_unsupported));
            builder.setMessage(
                    context.getResources().getString(R.string.MyUtility_unsupported_link_message))
                    .setCancelable(true)
                    .setPositiveButton(context.getResources().getString(R.string.common_done),
                            new DialogButtonListener(0))
                    .show()
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(context.getColor(R.color.bluecolor));
        } else {
            Intent ourIntent = new Intent(Intent.ACTION_VIEW);
            Uri addressUri = Uri.parse(link);
            ourIntent.setData(addressUri);
            context.startActivity(ourIntent);
            // Only a Home_BaseActivity is asked to close after the external link opens; other
            // contexts ignore finishActivity.
            if (finishActivity && context instanceof Home_BaseActivity) {
                ((Home_BaseActivity)context).closeAfterExternalLink();
            }
        }

    }

    /**
     * Needs both the tablet resource flag and landscape orientation in the given context's current
     * configuration.
     */
    public static boolean isTabletLandscape(Context context) {
        return isTablet() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Returns the part after "&versionId=", or null when the URL has none.
     */
    public static String extractVersionId(String url) {
        // Returns everything after the first "&versionId=", including any later parameters:
        // "...&versionId=abc&x=1" gives "abc&x=1". String.split drops trailing empty parts, so a
        // URL that ends with the marker yields one part and null.
        if (url != null && url.contains("&versionId=")) {
            String[] parts = url.split("&versionId=");
            if (parts.length > 1) {
                return parts[1];
            }
        }
        return null;
    }


    /**
     * A usable date_string is formatted as given, with no offset. Null, "" or "null" instead shows
     * the current time, adjusted by the stored offset.
     */
    public static  String formatDateTimeWithAt(final FragmentActivity activity, final  String date_string) {
        if (hasValue(date_string)) {
            String returnVal = "";

            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
            Date date;
            try {
                date = format.parse(date_string);
                date = new Date(date.getTime());

                SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy",LocaleHelper.getLocale(BaseApplication.instance));
                String formatDate = format2.format(date);

                SimpleDateFormat displayTime = new SimpleDateFormat("h:mma", LocaleHelper.getLocale(BaseApplication.instance));
                DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());

                dfs.setAmPmStrings(
                        new String[] { activity.getString(R.string.am),
                                activity.getString(R.string.pm) });
                displayTime.setDateFormatSymbols(dfs);
                String time = displayTime.format(date);
                returnVal = formatDate + " " + activity.getResources().getString(R.string.common_at) + " " + time;

            } catch (ParseException e) {
                e.printStackTrace();
                v.G(e);
                return returnVal;
            }
            return returnVal;
        } else {
            String returnVal = "";


            // For "now", the stored offset is added to the current UTC milliseconds and the result
            // is formatted in UTC, so the offset alone decides the displayed zone. An offset of
            // 3600000 ms shows UTC+1 whatever the device zone is.
            DateFormat format2 = new SimpleDateFormat("MMM dd, yyyy",LocaleHelper.getLocale(BaseApplication.instance));
            TimeZone utc = TimeZone.getTimeZone("UTC");
            format2.setTimeZone(utc);
            Date dateNow = new Date();

            String formatDate = format2.format(new Date(dateNow.getTime() + SettingsStore.getInstance().getTimezoneOffset().longValue()));


            SimpleDateFormat displayTime = new SimpleDateFormat("h:mma",LocaleHelper.getLocale(BaseApplication.instance));
            displayTime.setTimeZone(utc);
            DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());

            dfs.setAmPmStrings(
                    new String[] { activity.getString(R.string.am),
                            activity.getString(R.string.pm) });
            displayTime.setDateFormatSymbols(dfs);
            long currentUTCTime = new Date().getTime();
            // DateFormat.format(Object) accepts a Number as epoch milliseconds, so the summed long
            // is formatted directly.
            String currentTime = displayTime.format(SettingsStore.getInstance().getTimezoneOffset().longValue() + currentUTCTime);

            returnVal = formatDate + " " + activity.getResources().getString(R.string.common_at) + " " + currentTime;

            return returnVal;
        }

    }

    /**
     * Builds the signed token from the current time, user id and org id.
     */
    public static  String buildSecureToken(){
        String authToken = "";
        String userId = SettingsStore.getUserId();
        String orgId = SettingsStore.getOrgId();

        // 18-character ids are cut to their first 15 characters; ids of any other length are used
        // whole. A null id throws here, before the try, so the exception reaches the caller.
        userId = userId.length() == 18 ? userId.substring(0, 15) : userId;
        orgId = orgId.length() == 18 ? orgId.substring(0, 15) : orgId;

        try {
            // The plain text is the current epoch milliseconds, the user id and the org id, joined
            // by the literal separator shown.
            final String nowTime = (new Date()).getTime() + "#$#$#$" + userId + "#$#$#$" + orgId;
            byte[] hash = nowTime.getBytes();
            String aesString = userId + "IV_SALT";
            // The IV is the first 16 characters of the user id plus "IV_SALT", taken as bytes in
            // the platform charset. An id shorter than 9 characters makes substring throw, and the
            // outer catch then returns "". The key is the 32-byte SHA-256 of the user id, so AES
            // runs with a 256-bit key.
            byte[] aesIV = aesString.substring(0, 16).getBytes();
            byte[] keys = digest2("SHA-256",userId.getBytes());

            // Two chained SHA-512 hashes: the first over the plain text, the second over the first
            // hash.
            byte[] tempHashTillTime = digest2("SHA-512", hash);
            byte[] keysAppendTillTime = digest2("SHA-512", tempHashTillTime);

            // 64 bytes encode to 88 Base64 characters, so the 40- and 32-character prefixes always
            // exist when both hashes succeed.
            String tillTime = Base64.encodeToString(tempHashTillTime, Base64.NO_WRAP).substring(0, 40);
            String tillUserId = Base64.encodeToString(keysAppendTillTime, Base64.NO_WRAP).substring(0, 32);

            String encryptedText;
            try {

                IvParameterSpec iv = new IvParameterSpec(aesIV);
                SecretKeySpec skeySpec = new SecretKeySpec(keys, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                // PKCS5 padding makes the ciphertext a multiple of 16 bytes. Its Base64 form can
                // end in zero, one or two '=' characters, which the marker steps below record.
                encryptedText = Base64.encodeToString(cipher.doFinal(hash), Base64.NO_WRAP);

            } catch (Exception e) {
                e.printStackTrace();
                v.G(e);
                encryptedText = null;
            }

            String cleanEncoded = encryptedText.replaceAll("\n", "");

            String paddingSequence1;
            String newPadingEncodedText = "";
            // The first marker letter records the ciphertext padding: "C" for none, "A" for "=="
            // and "B" for a single "=". Each matched '=' run is stripped. The "==" test runs
            // before the single "=" test, so a double pad is not mistaken for a single one.
            if (!cleanEncoded.endsWith("=")) {
                paddingSequence1 = "C";
            } else {
                paddingSequence1 = "";
            }
            if(cleanEncoded.endsWith("==")){
                paddingSequence1 = "A";
                cleanEncoded = removeSuffix(cleanEncoded, "==");
            }
            if(cleanEncoded.endsWith("=")){
                paddingSequence1 = "B";
                cleanEncoded = removeSuffix(cleanEncoded, "=");
            }
            // A 32-byte SHA-256 value encodes to 44 Base64 characters ending in one '='. This step
            // therefore appends "b" and leaves 43 characters.
            String keysAppend = Base64.encodeToString(keys, Base64.NO_WRAP).replaceAll("\n", "");

            if (!keysAppend.endsWith("=")) {
                paddingSequence1 += "c";
            }
            if(keysAppend.endsWith("==")){
                paddingSequence1 += "a";
                keysAppend = removeSuffix(keysAppend, "==");
            }
            if(keysAppend.endsWith("=")){
                paddingSequence1 += "b";
                keysAppend = removeSuffix(keysAppend, "=");
            }

            // The head is the two-letter marker, tillTime characters 0–31, characters 0–15 again,
            // the Base64 key, then characters 16–31. The ciphertext, tillUserId and the two hashed
            // ids follow on the next line. The server side must split the token in this exact
            // order.
            newPadingEncodedText =
                    paddingSequence1 +
                            tillTime.substring(0,32) +
                            tillTime.substring(0,16) +
                            keysAppend +
                            tillTime.substring(16,32);

            final String encodedId1 = buildHashedId(userId);
            final String encodedId2 = buildHashedId(orgId);


            authToken = newPadingEncodedText + cleanEncoded + tillUserId + encodedId1 + encodedId2;

        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);

        }
        return authToken;
    }


    /**
     * Removes one occurrence only: removeSuffix("a==", "=") gives "a=". Null or empty input, or an
     * empty suffix, returns str unchanged.
     */
    public static String removeSuffix(final String str, final String suffix) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(suffix)) {
            if (str.endsWith(suffix))
                return str.substring(0, str.length() - suffix.length());
            else
                return str;
        }
        return str;
    }


    /**
     * Interleaves the id with its Base64 SHA-256 hash; ids longer than 48 characters are returned as they are.
     */
    public static String buildHashedId(final String origId ) {
            // For an id of n characters (up to 44), the result has 2n characters alternating
            // id[0], hash[0], id[1], hash[1] and so on. Here hash is the 44-character Base64
            // SHA-256 of the id. A 15-character id gives 30 characters.
            String encodedIdHash = "";
        try {

            if(origId.length()>48)
                return origId;

            byte[] origIdHashArr = digest2("SHA-256", origId.getBytes());

            String encodedIdArr = Base64.encodeToString(origIdHashArr, Base64.NO_WRAP);

            for (Integer i = 0; i < origId.length(); i++) {
                encodedIdHash += origId.charAt(i);
                encodedIdHash += encodedIdArr.charAt(i);
            }
        }catch (Exception e){
            e.printStackTrace();
            v.G(e);

        }
        return encodedIdHash;
    }
    /**
     * Formats now as UTC text, then parses that text in the device zone. This shifts the instant
     * by the device's UTC offset, so the Date's local fields read UTC wall-clock time; the stored
     * offset is then added. On a UTC+2 device at 12:00 local, the text says 10:00 and is read back
     * as 10:00 local. Any failure returns the plain current time.
     */
    public static  Date getCurrentServerDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.getDefault());
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat stringToDate = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss",Locale.getDefault());
            Date parsedDate = stringToDate.parse(format.format(new Date().getTime()));
            long time = parsedDate.getTime() + SettingsStore.getTimezoneOffset();
            parsedDate = new Date(time);
            return parsedDate;

        } catch (Exception e) {
            return new Date();
        }
    }

    /**
     * API 29 and newer take a BlendModeColorFilter; older versions use the PorterDuff overload.
     * SRC_ATOP paints the colour only where the icon is opaque, so the icon keeps its shape. The
     * tint helpers below follow the same split.
     */
    public static void tintIconGray2(int resourceId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintIconBlack(int resourceId, Context context) {
        if(context != null){
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if(drawable != null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.black), BlendMode.SRC_ATOP));
                } else {
                    drawable.setColorFilter(context.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
                }
                // 153 of 255 is 60% opacity, applied on top of the black tint.
                drawable.setAlpha(153);
            }
        }
    }

    public static void tintIconBlack90(int resourceId, Context context) {
        if(context != null){
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if(drawable != null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.black_90), BlendMode.SRC_ATOP));
                } else {
                    drawable.setColorFilter(context.getColor(R.color.black_90), PorterDuff.Mode.SRC_ATOP);
                }

            }
        }
    }

    public static void tintIconGray1(int resourceId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.systemgrey1), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(context.getColor(R.color.systemgrey1), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static Drawable getArrowDownIcon(Context context) {
        Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow.setColorFilter(new BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP));
        } else {
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return upArrow;
    }
    public static Drawable getArrowDownIconBrand(Context context) {
        Drawable upArrow = ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            upArrow.setColorFilter(new BlendModeColorFilter(SettingsStore.getBrandColor(), BlendMode.SRC_ATOP));
        } else {
            upArrow.setColorFilter(SettingsStore.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
        }
        return upArrow;
    }

    public static void tintDrawable(BaseApplication application, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(application.getColor( R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(application.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Returns the version-appropriate SRC_ATOP filter for callers to apply themselves.
     * tintDrawable and tintDrawableCompat use it.
     */
    public static ColorFilter createColorFilter(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new BlendModeColorFilter(color, BlendMode.SRC_ATOP);
        }
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static void setTintedImageBackground(Context context,ImageView item,  int resourceId) {
        // Does nothing outside dark mode. In dark mode the drawable becomes the view's background,
        // while the stickwhite filter goes on the ImageView itself and so tints its image, not
        // that background.
        if(SharedUi.isDarkMode){
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if(drawable != null){
                item.setBackground(drawable);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    item.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.stickwhite), BlendMode.SRC_ATOP));
                } else {
                    item.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * Here the background drawable itself is tinted before it is set. Outside dark mode the view
     * is left untouched.
     */
    public static void setTintedBackground(Context context,SimpplrImageView item,  int resourceId) {
        if(SharedUi.isDarkMode){
            Drawable drawable = ContextCompat.getDrawable(context, resourceId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.stickwhite), BlendMode.SRC_ATOP));
            } else {
                drawable.setColorFilter(context.getColor(R.color.stickwhite), PorterDuff.Mode.SRC_ATOP);
            }
            item.setBackground(drawable);
        }
    }

    /**
     * Unlike the two methods above, this runs in every mode and always sets a systemgrey2-tinted
     * background.
     */
    public static void setTintedIconBackground(Context context,ImageView item,  int resourceId) {
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
        item.setBackground(drawable);
    }

    public static void tintCloseIcon(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.close_all);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.stickwhite_90), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(context.getColor(R.color.stickwhite_90), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintLikedIcon(Context context) {
        if(context != null){
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.content_liked);
            if(drawable != null){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    drawable.setColorFilter(new BlendModeColorFilter(SettingsStore.getBrandColor(), BlendMode.SRC_ATOP));
                } else {
                    drawable.setColorFilter(SettingsStore.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    public static void setAlertCountText(TextView item) {
        String text;
        // A count of exactly 1 uses the singular string. Every other count, 0 included, uses the
        // plural string with the number inserted.
        if (SettingsStore.getInstance().getAlertCount() == 1) {
            text = item.getContext().getString(R.string.alert_count_single);
        } else {
            text = item.getContext().getString(R.string.alert_count_multiple, "" + SettingsStore.getInstance().getAlertCount());
        }
        item.setVisibility(View.VISIBLE);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setText(text);

        SettingsStore.getInstance();
        String selectedColor = "1C1C1E";
        // Colour priority: a local alertColor longer than 2 characters (passed through
        // toHexColor), then a remote alertBackgroundColor, then the fixed dark grey.
        if(hasValue(AppConstants.alertColor)) {
            if (hasValue(AppConstants.alertColor) && AppConstants.alertColor.length() > 2) {
                String hexColor = toHexColor(AppConstants.alertColor);
                if(!hexColor.isEmpty()) {
                    selectedColor = hexColor;
                }
            } else {
                selectedColor = null;
            }
        } else if(SettingsStore.hasRemoteAlertColor()) {
            String remoteColor = RemoteConfig.getInstance().getString("alertBackgroundColor");
            if (!remoteColor.isEmpty()) {
                selectedColor = remoteColor;
            }
            // toHexColor falls back to "#ffffff" when the text is not 3 or 6 hex digits, so a
            // malformed remote colour turns the background white.
            selectedColor = toHexColor(selectedColor);
        } else {
            selectedColor = "#1C1C1E";
        }

        // Color.parseColor needs a leading '#', so one is added to colours stored without it.
        if (selectedColor != null && !selectedColor.contains("#")) {
            selectedColor = "#" + selectedColor;
        }

        // Dark mode ignores the chosen colour and always uses a fixed light grey background.
        item.setBackgroundColor(Color.parseColor(SharedUi.isDarkMode ? "#F2F2F7" : selectedColor));

        item.setTextColor(SettingsStore.getInstance().getAlertTextColor());
        item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alert_white, 0, 0, 0);
        // 10 dp between the left alert icon and the text.
        item.setCompoundDrawablePadding(dpToPx(10));

        Drawable[] drawables = item.getCompoundDrawablesRelative();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                // SRC_IN replaces the icon's colours with the alert text colour while keeping its
                // alpha, so icon and text match.
                drawable.setColorFilter(SettingsStore.getInstance().getAlertTextColor(),
                        PorterDuff.Mode.SRC_IN);
            }
        }
    }

    public static String normalizeHttpsUrl(String url) {
        if (hasValue(url)) {
            final String instanceUrl = SettingsStore.getInstanceUrl();

            if (url.contains("/services/")) {
                try {
                    URI uri = new URI(url);
                    // For "/services/" links, only the authority (host and port) is swapped for
                    // the instance URL's. The original scheme, path, query and fragment stay. If
                    // either URI fails to parse, the URL is left as it was.
                    URI newUri = new URI(uri.getScheme(), new URI(instanceUrl).getAuthority(), uri.getPath(), uri.getQuery(), uri.getFragment());
                    url = newUri.toString();
                } catch (URISyntaxException ex) {
                    ex.printStackTrace();
                }
            }

            if (LocaleHelper.toLowerEnglish(url).startsWith("https:")) {
                return url;
            } else if (LocaleHelper.toLowerEnglish(url).startsWith("http:")) {
                return "https" + url.substring(4);
            } else {
                return "https:" + url;
            }
        } else {
            // Null, "" or "null" returns a fixed default address rather than an empty string.
            return "https://company.example";
        }
    }

    public static void setVisibleOnTablet(final Context context, final View linearLayout) {

        // The context must be an Activity for the cast. The view is shown only on a tablet whose
        // display width in pixels exceeds tabletMinWidth; otherwise it is set to GONE.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        float width = displaymetrics.widthPixels;
        int minWidth = AppUtils.tabletMinWidth;
        if (AppUtils.isTablet() && minWidth < width) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    public static void setScaledDrawable(Drawable bm, ImageView imageView) {
        // A BitmapDrawable under the size limit is first shown as its bitmap. The method then
        // continues, renders the drawable again below and calls a setter at the end, so that later
        // call decides what is displayed.
        if (bm instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) bm;
            int size = bitmapDrawable.getBitmap().getByteCount();
            if (bitmapDrawable.getBitmap() != null && size < 99614720) {
                imageView.setImageBitmap(bitmapDrawable.getBitmap());

            } else {
                imageView.setImageDrawable(bm);
            }
        }

        Bitmap bitmap;
        // Drawables without an intrinsic size report -1 (ColorDrawable does), so they are rendered
        // into a 1×1 bitmap.
        if (bm.getIntrinsicWidth() <= 0 || bm.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(bm.getIntrinsicWidth(), bm.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);

        //set the bounds for the object to be drawn
        bm.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        //starts the bitmap to be drawn
        bm.draw(canvas);

        // Oversized bitmaps are shrunk by (first digit of the dimension + 1).
        if (bitmap.getByteCount() > 99614720) {

            // ARGB_8888 uses 4 bytes per pixel, so the 99614720-byte limit is about 24.9 million
            // pixels. A width over 1000 is divided by its first digit plus one: a width of 8000
            // starts with 8, so both sides are divided by 9, giving about 888.
            if (bitmap.getWidth() > 1000) {
                int firstDigitOfWidth = Integer.parseInt("" + ("" + bitmap.getWidth()).charAt(0));

                int scaledWidth = bitmap.getWidth() / (firstDigitOfWidth + 1);
                int scaledHeight = bitmap.getHeight() / (firstDigitOfWidth + 1);

                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            }

            // The height test runs on the possibly already scaled bitmap, so a second reduction
            // happens only if the height is still over 1000. A height of 6000 left alone by the
            // width step is divided by 7.
            if (bitmap.getHeight() > 1000) {
                int firstDigitOfHeight = Integer.parseInt("" + ("" + bitmap.getHeight()).charAt(0));

                int scaledWidth = bitmap.getWidth() / (firstDigitOfHeight + 1);
                int scaledHeight = bitmap.getHeight() / (firstDigitOfHeight + 1);

                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
            }
            imageView.setImageBitmap(bitmap);
        } else {
            // Under the limit, the original drawable is shown, not the rendered copy.
            imageView.setImageDrawable(bm);
        }
    }

    public static void setRecyclerPadding(final Context context, final RecyclerView linearLayout) {

        String[] exceptionalPaddingFragments = new String[] { "Album_Detail_PhotosnVideos_Fragment" };

        // Views whose tag matches an entry in the exception list keep their own padding and return
        // early.
        if (hasValue((String) linearLayout.getTag())) {
            for (String fragment : exceptionalPaddingFragments) {
                if (((String) linearLayout.getTag()).equalsIgnoreCase(fragment))
                    return;
            }
        }

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float width = displaymetrics.widthPixels;

        // Views tagged "feed_recyclerview" compare against feedWidth; all others compare against
        // tabletMinWidth. Both are measured in pixels against the display width.
        int minWidth = hasValue((String) linearLayout.getTag()) && linearLayout.getTag().equals("feed_recyclerview")
                ? feedWidth : AppUtils.tabletMinWidth;
        if (AppUtils.isTablet() && minWidth < width) {
            linearLayout.setClipToPadding(false);
            // 1 dp at the sides and bottom and 20 dp at the top. Turning clipToPadding off lets
            // items scroll through the padded area instead of being cut at it.
            int padding = AppUtils.dpToPx(1);
            linearLayout.setPadding(padding, AppUtils.dpToPx(20), padding, padding);
        }
    }

    public static void setNestedScrollPadding(final Context context, final NestedScrollView linearLayout) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float width = displaymetrics.widthPixels;
        // Same rule as setRecyclerPadding, without the tag exceptions, and only a 20 dp top
        // padding is applied.
        int minWidth = hasValue((String) linearLayout.getTag()) && linearLayout.getTag().equals("feed_recyclerview")
                ? feedWidth : AppUtils.tabletMinWidth;
        if (AppUtils.isTablet() && minWidth < width) {
            linearLayout.setClipToPadding(false);
            linearLayout.setPadding(0, AppUtils.dpToPx(20), 0, 0);
        }
    }

    public static void setScrollViewPadding(final Context context, final ScrollView linearLayout) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float width = displaymetrics.widthPixels;
        // Same as setNestedScrollPadding, for a plain ScrollView.
        int minWidth = hasValue((String) linearLayout.getTag()) && linearLayout.getTag().equals("feed_recyclerview")
                ? feedWidth : AppUtils.tabletMinWidth;
        if (AppUtils.isTablet() && minWidth < width) {
            linearLayout.setClipToPadding(false);
            linearLayout.setPadding(0, AppUtils.dpToPx(20), 0, 0);
        }
    }

    public static boolean isWideFeedLayout(Context mContext) {
        boolean result = false;
        // Phones always return false. On tablets the result is true when the display is wider than
        // feedWidth; the context must be an Activity.
        if (AppUtils.isTablet()) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float width = displaymetrics.widthPixels;
            int minWidth = AppUtils.feedWidth;
            if (AppUtils.isTablet() && minWidth < width) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    public static boolean isWideLayout(Context item) {
        boolean result = false;
        // Same as isWideFeedLayout, but against tabletMinWidth.
        if (AppUtils.isTablet()) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) item).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float width = displaymetrics.widthPixels;
            int minWidth = AppUtils.tabletMinWidth;
            if (minWidth < width) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * This method is used to Check Device is Tablet or Phone
     *
     * @return Returns TRUE if device is tablet & Returns FALSE if device is
     *         phone
     */
    public static boolean isTablet() {
        // Reads a boolean resource, so the answer follows whichever values folder the system
        // selects for the current configuration. It needs BaseApplication.instance.
        return BaseApplication.instance.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Maps each known Section to a fixed screen-name string; any other value, or null, gives "".
     */
    public static String getScreenName(Section pageType) {
        if (pageType == Section.HOME) {
            return "home_feed";
        } else if (pageType == Section.SITE) {
            return "site_feed";
        } else if (pageType == Section.SEARCH) {
            return "global_search";
        } else if (pageType == Section.FAVORITE) {
            return "favorite_screen";
        } else if (pageType == Section.CONTENT) {
            return "content_feed";
        } else if (pageType == Section.REPLY) {
            return "reply_feed";
        }
        return "";
    }

    /**
     * instance is already set at class load, so this only builds a new one if code has set the
     * field to null. The second check inside the lock stops two threads from both creating one.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null)
                    instance = new AppUtils();
            }
        }
        return instance;
    }


    /**
     * Both this and toJson produce the same JSON text. JSONObject reads the map's entries at call
     * time and needs string keys.
     */
    public static  String toJsonString(final WeakHashMap valueObject) {
        return new JSONObject(valueObject).toString();
    }

    public static  String toJson(final WeakHashMap valueObject) {
        return new JSONObject(valueObject).toString();
    }

    /**
     * Besides null and "", the literal text "null" in any letter case counts as having no value.
     */
    public static boolean hasValue(final String param) {
        return param != null && !param.isEmpty() && !param.equalsIgnoreCase("null") ;
    }


    /**
     * Sends two asynchronous requests, one for the stylesheet and one for the script. Each carries
     * the app and release versions and gives its callback the file name to use. The two calls run
     * independently, so either can finish first.
     */
    public static void downloadMobileContentAssets() {
        AuthService ApiManagerTwo = AuthService.getInstance();
        SettingsStore.getInstance();
        String serviceUrl5 = "https://services.company.example/mobile/asset-download.php?app_version=" + SettingsStore.getAppVersion()
                + "&file_type=css&release_version=" + SettingsStore.getReleaseVersion();
        ApiManagerTwo.api.downloadFileWithDynamicUrlSync(serviceUrl5).enqueue(new AssetDownloadCallback(0, ApiManagerTwo, "mobileContent.css"));

        AuthService ApiManagerTwo1 = AuthService.getInstance();
        SettingsStore.getInstance();
        String serviceUrl6 = "https://services.company.example/mobile/asset-download.php?app_version=" + SettingsStore.getAppVersion()
                + "&file_type=js&release_version=" + SettingsStore.getReleaseVersion();
        ApiManagerTwo1.api.downloadFileWithDynamicUrlSync(serviceUrl6).enqueue(new AssetDownloadCallback(0, ApiManagerTwo1, "mobileContent.js"));
    }

    /**
     * Wraps the content HTML into a full page with the mobile content CSS, brand colours and scripts.
     */
    public static String buildContentHtml(String content, String baseUrl) {
        try {
            // baseUrl is reduced to its authority, which is host and port. If it is not a valid
            // URL the error is handed off and the value is used as passed.
            baseUrl = new URL(baseUrl).getAuthority();
        } catch (Exception e) {
            v.G(e);
        }
        // The page's script calls back through a JavaScript object named Android, using
        // internalLinkClickedCallBack and openImage here and postMobilePageLoadUpdate in the head.
        // A WebView showing this page must register an interface under that name, or the calls
        // only reach the console logs.
        String formatScript = "</script><script type=\"text/javascript\">window.simpplrFormatContent(document.getElementById('content'), {\n                mentionsUrlMap: {                    people: '/apex/ProfileAbout?profileId=:peopleId:',                    sites: '/apex/SiteDashboard?siteId=:siteId:',                    topics: '/topic/listing?topicId=:topicId:&term=:text:',                },                navigationCallback: function(json) {                     try {                        webkit.messageHandlers.internalLinkClickedCallBack.postMessage(json);                    } catch(err) {                        console.log('The iOS native context does not exist yet');                    }                    try {                        if (typeof Android != 'undefined') Android.internalLinkClickedCallBack(JSON.stringify(json))                    } catch (err) {                        console.log('The Android native context does not exist yet')                    }                },                baseUrl:'"
                + baseUrl
                + "'});</script>                <script type=\"text/javascript\"> function openImage(img){                         Android.openImage(img);                    }</script></body></html>";
        // Colours are written as CSS variables in "#RRGGBB" form; masking with 0xffffff drops the
        // alpha byte, so 0xFF3366CC becomes "#3366CC". The dark-mode variables get the same
        // values.
        String brandCss = ":root {\n--branding-primary-color: "
                + String.format("#%06X", SettingsStore.getBrandColor() & 0xffffff)
                + ";\n--branding-primary-color-dark-mode: "
                + String.format("#%06X", SettingsStore.getBrandColor() & 0xffffff) + ";\n--branding-link-primary-color: "
                + String.format("#%06X", ListUtils.getLinkColor() & 0xffffff)
                + ";\n--branding-link-color-dark-mode: "
                + String.format("#%06X", ListUtils.getLinkColor() & 0xffffff) + ";\n}";
        SettingsStore.getInstance();
        // The stored stylesheet text is inlined as it is. When none has been stored, the page has
        // only the font and brand rules.
        String contentCss = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentCSS", "");
        // Page order is: load-reporting script, fonts, stored CSS, brand variables, the content
        // div, then the stored mobile script followed by formatScript. formatScript starts with
        // "</script>", which closes that script tag before the format function runs on the content
        // element.
        return "<!DOCTYPE html><html class=\"no-js\" lang=\"en-US\"><head><meta charset=\"UTF-8\" /><meta content=\"IE=edge,chrome=1\" http-equiv=\"X-UA-Compatible\" /><meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no, viewport-fit=cover\" name=\"viewport\" /><script type=\"text/javascript\">function cssLoaded(cssType){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}} document.addEventListener(\"DOMContentLoaded\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet DOMContentLoaded : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});window.addEventListener(\"load\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet load : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});</script><style type=\"text/css\">@font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Regular');\n            font-weight:400;\n            font-style:normal\n        }\n        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Regular');\n            font-weight:500;\n            font-style:normal\n        }\n        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Semibold')\n            font-weight:700;\n            font-style:normal\n        }        @font-face{\n            font-family:'SimpplrFont';\n            src: local('.SFNSText-Bold');\n            font-weight:900;\n            font-style:normal\n        }"
                + contentCss + brandCss + "</style></head><body><div class=\"Content\" id=\"content\">" + content
                + "</div><script type=\"text/javascript\">" + SettingsStore.getInstance().getMobileContentJs() + formatScript;
    }

    public static String buildScriptHtml() {
        // A bare page that only runs the stored mobile script.
        return "<!DOCTYPE html>\n<html>\n<head>\n  <meta charset=\"UTF-8\">\n  <meta name=\"viewport\" content=\"width=device-width; user-scalable=0;\" />\n  <title>My HTML</title>\n</head>\n<body>  <script>"
                + SettingsStore.getInstance().getMobileContentJs() + "</script>\n\n</body>\n</html>";
    }

    /**
     * The type is compared with localized strings, so it must arrive in the app's current
     * language. Anything else, null included, maps to the page label.
     */
    public static String getContentTypeLabel(Context context, String type) {
        if (type == null) {
            return context.getString(R.string.content_list_type_page);
        }
        if (type.equalsIgnoreCase(context.getString(R.string.content_list_type_album))) {
            return context.getString(R.string.content_list_type_album);
        } else if (type.equalsIgnoreCase(context.getString(R.string.content_list_type_event))) {
            return context.getString(R.string.content_list_type_event);
        } else if (type.equalsIgnoreCase(context.getString(R.string.content_list_type_blog))) {
            return context.getString(R.string.content_list_type_blog);
        } else {
            return context.getString(R.string.content_list_type_page);
        }
    }

    public static  void openLinkVideo(FeedItemData feedItem, final Context context, Section fragmentType){
        String imageUrl = hasValue(feedItem.getThumbnailUrl()) ? feedItem.getThumbnailUrl() : "";
        // Every branch opens LinkVideosViewActivity with the same thumbnail and origin extras;
        // only the url differs. It is an embed URL for youtube.com links that carry a list
        // parameter, the first src in the HTML snippet, the provider-specific video URL, or the
        // plain link.
        if (hasValue(feedItem.getUrl()) && feedItem.getUrl().contains("youtube.com") && hasListParam(feedItem.getUrl())) {
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imageUrl)
                    .putExtra("comingFrom",  getFeedKey(fragmentType))
                    .putExtra("url", toYoutubeEmbedUrl(feedItem.getUrl())));
        } else if (hasValue(feedItem.getHtml())) {
            String imgSrc = extractImgSrc(feedItem.getHtml());
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imageUrl)
                    .putExtra("comingFrom", getFeedKey(fragmentType))
                    .putExtra("url", imgSrc));
        } else if (feedItem.getProviderName().equalsIgnoreCase("vbrick")) {
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imageUrl)
                    .putExtra("comingFrom", getFeedKey(fragmentType))
                    .putExtra("url", feedItem.getvBrickVideoUrl()));
        } else {
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", imageUrl)
                    .putExtra("comingFrom", getFeedKey(fragmentType))
                    .putExtra("url", feedItem.getUrl()));
        }
    }

    /**
     * True only for a non-empty URL containing "list=".
     */
    public static boolean hasListParam(String url){
        return hasValue(url) && url.contains("list=");
    }


    public static boolean isTimelineContent() {
        // Returns true only when a deep link is stored and its type is neither "timeline" nor
        // "timeline_comment".
        if (SettingsStore.hasDeepLink() && !SettingsStore.getInstance().getDeepLinkType().equalsIgnoreCase("timeline") &&
                !SettingsStore.getInstance().getDeepLinkType().equalsIgnoreCase("timeline_comment")) {
            return true;
        }
        return false;
    }

    /**
     * Null or empty text opens nothing.
     */
    public static  void openSearch(Context context, String searchString){
        if(searchString != null && !searchString.isEmpty()) {
            context.startActivity(new Intent(context, SearchDetailBase_Activity.class).putExtra("contentType", "SeachDetail")
                    .putExtra("comingFromLink", true)
                    .putExtra("searchString", searchString));
        }
    }

    /**
     * Upper-cases only the first character, using the default locale; "hello World" becomes "Hello
     * World". Null and "" are returned unchanged.
     */
    public static String capitalize(String str) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Nothing happens for a null or empty URL or a null context. An ActivityNotFoundException is
     * not caught here.
     */
    public static  void openUrlIfPresent(Context context, String sellHandlerUrl){
        if(sellHandlerUrl != null && !sellHandlerUrl.isEmpty()) {
            Intent ourIntent1 = new Intent(Intent.ACTION_VIEW);
            Uri addressUri1 = Uri.parse(sellHandlerUrl);
            ourIntent1.setData(addressUri1);
            if(context != null) {
                context.startActivity(ourIntent1);
            }
        }
    }

    /**
     * Any failure, including a null url or no app able to open it, is only printed.
     */
    public static  void openExternalLink(Context context, String url2) {
        try {
            Intent ourIntent3 = new Intent(Intent.ACTION_VIEW);
            Uri addressUri3 = Uri.parse(url2);
            ourIntent3.setData(addressUri3);
            context.startActivity(ourIntent3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static  void openMicrosoftStream(Context context, String url) {
        try {
            // Embed links are turned into normal watch links by removing the "/embed" path
            // segment.
            if(url.contains("/embed/")) {
                url = url.replace("/embed/", "/");
            }
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.microsoft.stream", PackageManager.GET_META_DATA);

            // With the app installed, the intent is pinned to its package. When getPackageInfo
            // throws NameNotFoundException, the store app is tried first and the web store page
            // second.
            if(packageInfo != null){
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage(packageInfo.packageName);
                context.startActivity(intent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.microsoft.stream"));
                context.startActivity(intent);
            } catch (ActivityNotFoundException ex2) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.stream"));
                context.startActivity(intent);
            }
        }
    }

    /**
     * Takes the text after the first "src=", skips one character for the opening quote, and stops
     * at the next double quote. For example, an iframe tag with src="V" gives "V". Without "src="
     * or a closing quote it returns "".
     */
    public static String extractImgSrc(String html){
        String imgTxt = "src=";
        int i = html.indexOf(imgTxt);

        if(i != -1) {
            String string = html.substring(i+imgTxt.length()+1);
            int head = string.indexOf("\"");

            if(head != -1) {
                return string.substring(0, head);
            }
        }
        return "";
    }

    /**
     * The event goes to the feed bus's PublishSubject, which delivers only to subscribers present
     * at this moment, and is then logged.
     */
    public static void publishFeedRefreshEvent(String id, boolean state) {
        FeedRefreshEvent event = new FeedRefreshEvent();
        event.updated = true;
        event.id = id;
        event.state = state;
        ((PublishSubject) FeedEventBus.getInstance().subject).onNext(event);
        AnalyticsManager2.getInstance();
        AnalyticsManager2.logFeedRefresh(id, state);
    }

    public static void publishContentUpdateEvent(String id, boolean state) {
        ContentUpdateEvent event = new ContentUpdateEvent();
        // The event carries the opposite of state, while the analytics log gets state as passed.
        event.state = !state;
        event.id = id;
        ((PublishSubject) ContentEventBus.getInstance().subject).onNext(event);
        AnalyticsManager2.getInstance();
        AnalyticsManager2.logContentUpdate(id, state);
    }

    /**
     * Returns an empty string for local file URLs.
     */
    public static String stripFileUrl(String url) {
        if (!url.startsWith("file://") && !url.contains("file://")) {
            return url;
        }
        return "";
    }

    /**
     * Posts the count to the first live-data bus when a session is active.
     */
    public static void postBadgeCount(int count) {
        // Runs only with an active session. The count is posted as a string on bus key 0, which is
        // created if missing. LiveData.postValue hands the value to the main thread and keeps only
        // the latest one if several are posted before dispatch.
        if (hasValue(SettingsStore.getActiveSessionId())) {
            String value = "" + count;
            SparseArray buses = LiveDataBus.BusHolder.buses;
            androidx.lifecycle.MutableLiveData liveData = (LiveDataBus.BusLiveData) buses.get(0);
            if (liveData == null) {
                liveData = new LiveDataBus.BusLiveData();
                buses.put(0, liveData);
            }
            liveData.postValue(value);
        }
    }

    /**
     * Decides whether the rating prompt is due, using the configured interval (30 days by default).
     */
    public static boolean shouldShowRatePrompt() {
        int intervalDays;
        if (hasValue(BaseApplication.instance.settings.getRatingIntervalDays())) {
            // Integer.parseInt throws NumberFormatException when the stored interval is not a
            // number.
            intervalDays = Integer.parseInt(BaseApplication.instance.settings.getRatingIntervalDays());
        } else {
            intervalDays = 30;
        }
        ReviewRating rating = RemoteConfig.getInstance().getReviewRating();
        boolean showPrompt = false;
        // Prompts only while the state is unreviewed (0) and fewer than 3 prompts have been shown.
        if (rating.reviewedStatus == 0 && rating.promptCount < 3) {
            String lastPromptDate = rating.lastPromptDate;
            if (hasValue(lastPromptDate)) {
                // Once a prompt has been shown, only the last prompt date decides; the install
                // date is used only before the first prompt. With an interval of 30, a last prompt
                // 31 days ago gives true and 29 days ago gives false.
                return daysSince(lastPromptDate) >= intervalDays;
            }
            String installedDate = rating.installedDate;
            if (hasValue(installedDate) && daysSince(installedDate) >= intervalDays) {
                showPrompt = true;
            }
        }
        return showPrompt;
    }

    public static String getThumbnailUrl(String fileId) {
        // The parts are joined directly, so the stored instance URL must end with "/". A null
        // fileId becomes the text "null".
        if (SettingsStore.getInstanceUrl() != null) {
            return SettingsStore.getInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/rendition?type=THUMB720BY480";
        }
        return "";
    }

    public static String getFileContentUrl(String fileId, String versionId) {
        if (SettingsStore.getInstanceUrl() != null) {
            // Falls back in this order: a URL with a version, a URL without one, the instance URL
            // itself, the base URL, then "".
            if (isNotEmpty(versionId) && isNotEmpty(fileId)) {
                return SettingsStore.getInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content?versionID=" + versionId;
            }
            if (isNotEmpty(fileId)) {
                return SettingsStore.getInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content";
            }
            if (!SettingsStore.getInstanceUrl().isEmpty()) {
                return SettingsStore.getInstanceUrl();
            }
        }
        if (SettingsStore.getBaseUrl() != null) {
            return SettingsStore.getBaseUrl();
        }
        return "";
    }

    public static String getFileDownloadUrl(String fileId) {
        // Same link as getFileContentUrl without a version. There is no base-URL fallback, so it
        // returns "" when the instance URL is null.
        if (SettingsStore.getInstanceUrl() != null) {
            if (isNotEmpty(fileId)) {
                return SettingsStore.getInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content";
            }
            if (!SettingsStore.getInstanceUrl().isEmpty()) {
                return SettingsStore.getInstanceUrl();
            }
        }
        return "";
    }

    public static String getContentImageUrl(ContentImageData content) {
        // With a landscape file, its 720×480 rendition is preferred, then the full image, then "".
        // Without a landscape file, getImg() is returned as it is.
        if (content.getImgLandscapeFile() != null) {
            if (hasValue(content.getImgLandscapeFile().getImgTHUMB720BY480URL())) {
                return content.getImgLandscapeFile().getImgTHUMB720BY480URL();
            }
            if (hasValue(content.getImgLandscapeFile().getImgFullURL())) {
                return content.getImgLandscapeFile().getImgFullURL();
            }
            return "";
        }
        return content.getImg();
    }

    /**
     * The caller's drawable is tinted in place and shown as the background while Picasso loads.
     * fit() waits until the view is measured and resizes to it, and centerCrop fills the view
     * without distortion.
     */
    public static void loadImageWithPlaceholder(String imgUrl, Context context, ImageView imageView, Picasso picasso, Drawable drawable) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.systemgrey2), BlendMode.SRC_ATOP));
            } else {
                drawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
            }
            imageView.setBackground(drawable);

            RequestCreator rb = picasso.load(imgUrl);
            rb.fit();
            rb.centerCrop();
            rb.into(imageView,new ImageLoadCallback(imageView, drawable, 6));

    }


    public static void loadProfileImage(String imgUrl, Context context, ImageView imageView, Picasso picasso) {
        // Same as loadImageWithPlaceholder, but with the profile placeholder resource loaded here
        // and a different number passed to the callback.
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.profile_redesign_placeholder);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                drawable.setColorFilter(new BlendModeColorFilter(context.getColor( R.color.systemgrey2), BlendMode.SRC_ATOP));
            } else {
                drawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
            }
            imageView.setBackground(drawable);

            RequestCreator rb = picasso.load(imgUrl);
            rb.fit();
            rb.centerCrop();
            rb.into(imageView, new ImageLoadCallback(imageView, drawable, 5) );

    }

    public static ShapeAppearance createDefaultShapeAppearance() {
        // 4 dp corners and a 1 dp systemgrey5 border. This version resolves the colour through the
        // application object; createShapeAppearance resolves it through the given context and its
        // configuration.
        com.makeramen.roundedimageview.RoundedTransformationBuilder shapeBuilder = new com.makeramen.roundedimageview.RoundedTransformationBuilder();
        shapeBuilder.cornerRadiusDp(4f);
        shapeBuilder.borderWidthDp(1f);
        shapeBuilder.borderColor(ColorStateList.valueOf(BaseApplication.instance.getColor(R.color.systemgrey5)));
        return new ShapeAppearance(shapeBuilder);
    }

    public static ShapeAppearance createShapeAppearance(Context context) {
        com.makeramen.roundedimageview.RoundedTransformationBuilder shapeBuilder = new com.makeramen.roundedimageview.RoundedTransformationBuilder();
        shapeBuilder.cornerRadiusDp(4f);
        shapeBuilder.borderWidthDp(1f);
        shapeBuilder.borderColor(ColorStateList.valueOf(context.getColor(R.color.systemgrey5)));
        return new ShapeAppearance(shapeBuilder);
    }

    /**
     * Built but not shown; the caller must call show(). The transparent window and no title leave
     * only the layout's progress bar visible. All three tint lists use the brand colour, so the
     * bar is brand-coloured in determinate and indeterminate modes alike.
     */
    public static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.MyTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.sf_custom_progress, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOnKeyListener(new DialogKeyListener(dialog, context, 0));
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
        ColorStateList brandTint = ColorStateList.valueOf(SettingsStore.getInstance().getBrandColor());
        progressBar.setProgressTintList(brandTint);
        progressBar.setBackgroundTintList(brandTint);
        progressBar.setIndeterminateTintList(brandTint);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * Stored brand colour with a 0x66 alpha prefix when it is a plain "#RRGGBB" value.
     */
    public static int getBrandColorWithAlpha() {
        // A 7-character "#RRGGBB" value gets 0x66 alpha: "#336699" becomes "#66336699", which is
        // 102 of 255, about 40% opaque. Any other length is parsed unchanged.
        String brandColor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("brandcolor", SettingsStore.getBrandColorHex());
        return Color.parseColor(brandColor.length() == 7 ? "#66" + brandColor.subSequence(1, brandColor.length()) : brandColor);
    }

    /**
     * First 10 characters of a random UUID, padded with '0' if shorter.
     */
    public static String generateShortId() {
        // A random UUID string is 36 characters, so the result is its first 10: eight hex digits,
        // a dash and one more hex digit.
        String uuid = UUID.randomUUID().toString();
        int length = uuid.length() < 10 ? uuid.length() : 10;
        StringBuilder builder = new StringBuilder(uuid.substring(0, length));
        while (builder.length() < 10) {
            builder.append("0");
        }
        return builder.toString();
    }

    /**
     * If getPackageInfo fails, the version-less string built first is returned.
     */
    public static String getUserAgent(Context context) {
        String release = Build.VERSION.RELEASE;
        String userAgent = "Mozilla/5.0 (Android" + release + ";) Version/4.0 Khrome/13.0.766.0 (Portal Native Mobile App - Android)";
        try {
            userAgent = "Mozilla/5.0 (Android " + release + ";) Version/4.0 Khrome/13.0.766.0 (Portal Native Mobile App - Android v"
                    + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName + ")";
        } catch (Exception e) {
            v.G(e);
            e.printStackTrace();
        }
        return userAgent;
    }

    /**
     * Appends the app label and version name to the web view's own user-agent string. If that
     * fails, it falls back to the fixed string built first.
     */
    public static String getWebViewUserAgent(FragmentActivity activity, WebView webView) {
        String userAgent = "Mozilla/5.0 (Android" + Build.VERSION.RELEASE
                + ";) Version/4.0 Khrome/13.0.766.0 (Portal Native Mobile App - Android)";
        try {
            userAgent = webView.getSettings().getUserAgentString() + "Portal Native Mobile App - Android v"
                    + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName + ")";
        } catch (Exception e) {
            v.G(e);
            e.printStackTrace();
        }
        return userAgent;
    }

    /**
     * Null is ignored. The window token comes from the given EditText, so the keyboard is hidden
     * for that view's window.
     */
    public static void hideKeyboard(EditText editText) {
        if (editText != null) {
            ((InputMethodManager) BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);
        }
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED with toggleSoftInput shows the keyboard when hidden and hides it when shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static String toggleSqlQuotes(String str) {

        // Doubles every single quote so the text can sit inside an SQL string literal: "it's"
        // becomes "it''s".
        if (str != null && str.contains("'")) {
            return str.replaceAll("'", "''");
        }

        if (str != null && str.contains("''")) {
            return str.replaceAll("''", "'");
        }
        return str;
    }

    public static String unescapeSqlQuotes(String str) {
        // The reverse of the doubling: "it''s" becomes "it's". Null and text without "''" are
        // returned unchanged.
        return str != null && str.contains("''") ? str.replaceAll("''", "'") : str;
    }

    public static void showFileUnsupportedDialog(Context context) {
        // Any exception while building or showing the dialog is swallowed, such as a context that
        // cannot host a window.
        try {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setCancelable(false);
            builder1.setTitle(context.getResources().getString( R.string.file_unsupported))
                    .setMessage(
                            context.getResources()
                                    .getString( R.string.file_unsupported_description))
                    .setPositiveButton(
                            "" + context.getResources().getString( R.string.common_ok),
                            new DialogButtonListener(2))
                    .show()
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(context.getColor( R.color.bluecolor));

        } catch (Exception e2) {
            v.G(e2);
        }
    }

    /**
     * Pauses and resumes the web view and its timers.
     */
    public static void reloadWebViewTimers(AdvancedWebView webView) {
        // The public onPause and onResume are called through reflection. pauseTimers and
        // resumeTimers act on all WebViews in the process, not only this one.
        try {
            WebView.class.getMethod("onPause").invoke(webView);
            webView.pauseTimers();
            WebView.class.getMethod("onResume").invoke(webView);
            webView.resumeTimers();
        } catch (Exception e) {
            v.G(e);
        }
    }

    public static int convertDpToPixel(float dp) {
        // densityDpi / 160 gives the scale, and the result is truncated: at 480 dpi, 10 dp gives
        // 30 px. dpToPx below computes the same value.
        return (int) (BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160.0F * dp);
    }

    public static int dpToPx(float dp) {
        return (int) (BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160.0F * dp);
    }

    public static float dpToPxFloat(float dp) {
        return BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160.0F * dp;
    }

    public static float dpToPxWithDensity(float dp, Context context) {
        // Adds 0.5 so that a later int cast rounds instead of truncating. At density 2.625, 10 dp
        // gives 26.75, which casts to 26.
        return dp * context.getResources().getDisplayMetrics().density + 0.5F;
    }

    public static int convertDpToPx(int dp) {
        // Uses the system resources, not the app's, and truncates. At density 3, 10 dp gives 30
        // px, and convertPxToDp turns 30 px back into 10.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int convertPxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasSocialNetworks(SocialCampaign item) {
        // True when the networks object exists and at least one of its three network entries is
        // non-null.
        return item.getNetworks() != null && (item.getNetworks().getTwitter() != null || item.getNetworks().getLinkedin() != null || item.getNetworks().getFacebook() != null);
    }

    /**
     * Accepts 3 or 6 hex digits with an optional leading '#'. "1C1C1E" gives "#1C1C1E", "abc"
     * gives "#abc", and anything else, such as "red", null or "null", gives "#ffffff".
     */
    public static String toHexColor(String selectedColor) {
        final String HEX_PATTERN = "^#?([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
        if (hasValue(selectedColor)) {
            if (Pattern.compile(HEX_PATTERN).matcher(selectedColor).matches()) {
                if (selectedColor.contains("#")) {
                  return selectedColor;
                } else {
                    return  "#" + selectedColor;
                }
            }
        }
        return "#ffffff";
    }

    public static boolean isIdWith0f(String id) {
        // Case-insensitive prefix check after English lower-casing; null, "" and "null" give
        // false. isIdWith00 below works the same way.
        return hasValue(id) && LocaleHelper.toLowerEnglish(id).startsWith("0f");
    }

    public static boolean isIdWith00(String id) {
        return hasValue(id) && LocaleHelper.toLowerEnglish(id).startsWith("00");
    }

    public static String toYoutubeEmbedUrl(String url) {
        String embedURL = url;
        try {
            // Only links containing "list=" are rewritten. A "watch?v=ID&list=L" link becomes the
            // embed address for ID. Without a v parameter, or on a parse error, the URL is
            // returned unchanged.
            if(url.contains("list=")) {
                Uri uri = Uri.parse(url);
                String youtubeId = uri.getQueryParameter("v");
                if(hasValue(youtubeId)) {
                    embedURL = "https://www.youtube.com/embed/" + uri.getQueryParameter("v");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return embedURL;
    }


    /**
     * An empty page that runs the backend's mobile script (mobileContent.js, saved by
     * downloadMobileContentAssets), so a hidden web view can call its functions.
     */
    public static String getPlaceholderHtml() {
        // A missing file, or a read error, gives an empty script tag. java.nio.file.Files needs
        // API 26 or newer.
        java.io.File script = new java.io.File(BaseApplication.instance.getFilesDir(), "mobileContent.js");
        String code = "";
        if (script.exists()) {
            try {
                code = new String(java.nio.file.Files.readAllBytes(script.toPath()), java.nio.charset.StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return "<html><head><script>" + code + "</script></head><body></body></html>";
    }

    /** Tints an icon grey where it is shown as an image placeholder. */
    public static void tintIcon(int resourceId, Context context) {
        // Delegates to tintIconGray2, which applies the systemgrey2 tint.
        tintIconGray2(resourceId, context);
    }

    /** A thumbnail's error image: a plain grey surface. */
    public static Drawable createMaterialDrawableTinted(Context context) {
        // Returns a new ColorDrawable on each call, with the colour resolved through the given
        // context.
        return new ColorDrawable(ContextCompat.getColor(context, R.color.systemgrey5));
    }

    /**
     * Seeded from the clock (0 to 999,999), so values also differ between app runs. AtomicInteger
     * ensures that concurrent callers each get a distinct number.
     */
    private static final java.util.concurrent.atomic.AtomicInteger uniqueInts = new java.util.concurrent.atomic.AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    /** A number not handed out before in this run, to tell one request's answer from another's. */
    public static int getUniqueInt() {
        return uniqueInts.incrementAndGet();
    }

    /** Tints an icon grey, as the content screens' action icons show. */
    public static void tintDrawable(int resourceId, Context context) {
        // A null context, or a missing resource, does nothing.
        Drawable drawable = context == null ? null : ContextCompat.getDrawable(context, resourceId);
        if (drawable != null) drawable.setColorFilter(createColorFilter(context.getColor(R.color.systemgrey2)));
    }

    /** Tints a navigation arrow in the brand colour. */
    public static void tintDrawableCompat(int resourceId, Context context) {
        Drawable drawable = context == null ? null : ContextCompat.getDrawable(context, resourceId);
        // Same as tintDrawable, but in the brand colour.
        if (drawable != null) drawable.setColorFilter(createColorFilter(SettingsStore.getBrandColor()));
    }

    /** Stops what the web view is loading. */
    public static void stopWebView(WebView webView) {
        if (webView != null) webView.stopLoading();
    }

    public static int roundToInt(float value) {
        // Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
        return Math.round(value);
    }

    public static void makeVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static boolean isNotNullOrEmpty(String value) {
        // Same test as isNotEmpty; "null" counts as a value.
        return value != null && !value.isEmpty();
    }

    public static boolean isValidString(String value) {
        return app.helpers.AppUtils.isValidString(value);
    }

    /** Whether the org's licence was found valid; read where the screens check it. */
    public static boolean isEnabled;

    /** A drawer item's icon on a light background: drawn in the brand colour. */
    public static void setBackgroundIfLight(Context context, android.widget.ImageView icon, int resId) {
        // Clears any background, then tints the image with the brand colour;
        // ImageView.setColorFilter(int) applies it with SRC_ATOP. context and resId are not read.
        icon.setBackground(null);
        icon.setColorFilter(app.settings.SettingsStore.getBrandColorValue());
    }

    /** A drawer item's icon on a dark background: white on the brand colour. */
    public static void setBackgroundIfDark(Context context, android.widget.ImageView icon, int resId) {
        // The reverse of setBackgroundIfLight: brand colour behind and a white icon.
        icon.setBackgroundColor(app.settings.SettingsStore.getBrandColorValue());
        icon.setColorFilter(Color.WHITE);
    }

    /** The user's photo at [url] into [image], over a plain placeholder while it loads or when it can't. */
    public static void loadProfileImageRedesign(String url, Context context, android.widget.ImageView image, com.squareup.picasso.Picasso picasso) {
        // The fixed blue-grey background stays behind the image. Loading starts only with a
        // non-null Picasso and a URL that isValidString accepts.
        image.setBackgroundColor(Color.parseColor("#90A4AE"));
        if (picasso != null && isValidString(url)) picasso.load(url).into(image);
    }

    public static boolean isNetworkConnected() {
        return network.NetworkUtils.isNetworkConnected();
    }

    /** The rendition of the given type (see thumbnailPath) of a post's file. */
    public static String buildFileThumbnailUrl(String fileId, String rendition) {
        // Replaces the default rendition name in the link from app.dialogs.AppUtils with the given
        // one, typically the value thumbnailPath returns.
        return app.dialogs.AppUtils.buildFileThumbnailUrl(fileId).replace("THUMB720BY480", rendition);
    }

    /** The rendition type that a file's thumbnail link names (its "type" parameter), else the 720 by 480 one. */
    public static String thumbnailPath(String thumbnail) {
        // Reads the "type" query parameter. A null link, or a missing or empty type, gives the
        // default rendition name.
        String type = thumbnail == null ? null : android.net.Uri.parse(thumbnail).getQueryParameter("type");
        return type == null || type.isEmpty() ? "THUMB720BY480" : type;
    }

    /** The widest a feed's media may be (no limit unless a layout sets one). */
    public static int maxFeedWidth = Integer.MAX_VALUE;
}
