/*
 * Static helpers shared across screens: tablet-aware padding and visibility, dp-to-pixel
 * conversion, turning server timestamps into display strings, file-size labels, URL clean-up and
 * VIEW intents, tinting and Picasso image loading, WebView HTML assembly, event-bus posts, and
 * building a composite AES-based key string. Many methods read BaseApplication.instance,
 * LocaleHelper and SettingsStore directly, so the application object must exist before they run.
 * The layout helpers share the public static widths minTabletWidth and feedRecyclerWidth as
 * thresholds. The two HTML builders share script and stylesheet text read from the same
 * shared-preferences file under the keys MobileContentJS and MobileContentCSS.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simpplr.cb.softbanksbgi.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity;
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity;
import com.oblalin.aurora.zeus.navigation_drawer.Feed.LinkVideosViewActivity;
import com.oblalin.aurora.zeus.utils.BaseFragment;
import com.oblalin.aurora.sfcore.utils.LiveDataBus;
import com.oblalin.aurora.sfcore.views.AdvancedWebView;

import io.reactivex.subjects.PublishSubject;

import analytics.AnalyticsTracker;
import app.api.ContentRepository;
import app.api.FileContentCallback;
import app.application.BaseApplication;
import app.colors.ListUtils;
import app.bus.ContentEventBus;
import app.events.PeopleFollowEvent;
import app.events.SubscriptionEvent;
import app.home.BundleUtils;
import app.feed.DialogButtonListener;
import app.feed.Section;
import app.model.feed.FeedItemData;
import okio.v;
import app.network.HttpRequestInterceptor;
import app.network.NetworkChecker;
import app.people.ProfileEventBus;
import app.campaign.SocialCampaign;
import app.settings.SettingsStore;
import app.shapes.ShapeAppearance;
import app.util2.LocaleHelper;
import app.util3.ImageLoadCallback;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppUtils {

    public static String lastUrl;
    public static boolean flagE;
    public static boolean flagD;
    public static boolean flagG;
    /**
     * Pixel threshold used instead of minTabletWidth when a view's tag is "feed_recyclerview"; an
     * unset int is 0, so any positive display width exceeds it.
     */
    public static int feedRecyclerWidth;
    public static boolean isDebug = false;
    public static boolean showHeader = true;
    public static boolean passcodeCancelled;
    /**
     * Pixel threshold compared with the display width by the layout helpers; padding and
     * tablet-only visibility apply only when the display is wider than this value.
     */
    public static int minTabletWidth;
    public static boolean enabledFlag = true;
    /**
     * Assigned eagerly in the static block, so getInstance's lazy branch runs only if this public
     * field is later set back to null.
     */
    public static AppUtils instance;
    public final ArrayList items;
    public static final Integer[] carouselIcons = {
            R.drawable.favourites_detail,
            R.drawable.events,
            R.drawable.must_read,
            R.drawable.socialcampaign_big,
            R.drawable.ic_survey_icon,
            R.drawable.launch_pad_icon
    };

    static {
        AppUtils.instance = new AppUtils();
    }

    public AppUtils() {
        super();
        this.items = new ArrayList();
    }

    /**
     * Double-checked creation under the class lock; because the static block has already assigned
     * the field, this normally just returns the existing object.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Scales by the system resources' density rather than the application's, then truncates: a
     * density of 2.75 turns 10 into 27.
     */
    public static int systemDensityScale(int x) {
        return (int) (((float) x) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns null when the algorithm name is unknown or hashing fails, so every caller must cope
     * with a null array; the error is printed and passed to v.G.
     */
    public static byte[] digest(final String algorithm, final byte[] src) {
        try {
            return MessageDigest.getInstance(algorithm).digest(src);
        } catch (Exception ex) {
            ex.printStackTrace();
            v.G(ex);
            return null;
        }
    }

    /**
     * Strips the suffix once, and only when both strings are non-empty and input ends with it:
     * "file.txt.txt" minus ".txt" gives "file.txt". Null or empty input comes back unchanged.
     */
    public static String removeSuffix(final String input, final String suffix) {
        if (!TextUtils.isEmpty(input) && !TextUtils.isEmpty(suffix) && input.endsWith(suffix)) {
            return input.substring(0, input.length() - suffix.length());
        }
        return input;
    }

    /**
     * Inputs longer than 48 characters are returned as they are. Otherwise each input character is
     * followed by the character at the same index of the Base64 form of the input's SHA-256
     * digest, so "ab" becomes a, h0, b, h1. That digest encodes to 44 characters. Any exception
     * leaves the text built up to that point.
     */
    public static String interleaveWithHash(final String src) {
        String interleaved = "";
        try {
            if (src.length() > 48) {
                return src;
            }

            // Flag 2 is Base64.NO_WRAP, so the hash string has no line breaks that would be
            // interleaved.
            String hashed = Base64.encodeToString(AppUtils.digest("SHA-256", src.getBytes()), 2);
            for (Integer j = 0; j < src.length(); ++j) {
                interleaved = interleaved + src.charAt(j) + hashed.charAt(j);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            v.G(ex);
        }
        return interleaved;
    }


    /**
     * Unlike isNonEmpty, the text "null" counts as having text here.
     */
    public static boolean hasText(String str) {
        return str != null && !str.isEmpty();
    }

    /**
     * BlendModeColorFilter exists only from API 29 (Q), so older devices get the equivalent
     * PorterDuff filter. SRC_ATOP keeps each pixel's alpha and replaces its color, so an icon's
     * shape survives the tint.
     */
    public static ColorFilter createColorFilter(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new BlendModeColorFilter(color, BlendMode.SRC_ATOP);
        }
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Requires context to be an Activity and the view's tag to be null or a String, since both are
     * cast. On a tablet whose display is wider than the chosen threshold it sets a 20dp top
     * padding with clipToPadding off, so content scrolls through the padded strip. Otherwise the
     * existing padding is left as it was.
     */
    public static void applyScrollViewPadding(Context context, ScrollView scrollView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The threshold is minTabletWidth unless the view is tagged "feed_recyclerview", which
        // selects feedRecyclerWidth.
        int width = minTabletWidth;

        if (isNonEmpty((String) scrollView.getTag())) {
            if (scrollView.getTag().equals("feed_recyclerview")) {
                width = feedRecyclerWidth;
            }
        }

        if (isTablet() && width < displayMetrics.widthPixels) {
            scrollView.setClipToPadding(false);
            int padding = AppUtils.dpToPixels(20);
            scrollView.setPadding(0, padding, 0, 0);
        }
    }

    /**
     * Same rule and preconditions as applyScrollViewPadding, applied to a NestedScrollView.
     */
    public static void applyNestedScrollPadding(Context context, NestedScrollView nestedScrollView) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = minTabletWidth;

        if (isNonEmpty((String) nestedScrollView.getTag())) {
            if (nestedScrollView.getTag().equals("feed_recyclerview")) {
                width = feedRecyclerWidth;
            }
        }

        if (isTablet() && width < displayMetrics.widthPixels) {
            nestedScrollView.setClipToPadding(false);
            int padding = AppUtils.dpToPixels(20);
            nestedScrollView.setPadding(0, padding, 0, 0);
        }
    }

    /**
     * Views tagged with the album photo-and-video name, in any letter case, are skipped entirely.
     * Others get the same tablet test as the scroll helpers, with 1dp on the left, right and
     * bottom and 20dp on top; on a 480 dpi device that is 3, 60, 3, 3 pixels.
     */
    public static void applyRecyclerPadding(Context context, RecyclerView recyclerView) {

        String Album_Detail_PhotosnVideos_Fragment = "Album_Detail_PhotosnVideos_Fragment";
        String[] arr = {Album_Detail_PhotosnVideos_Fragment};
        if ((!isNonEmpty((String) recyclerView.getTag()) || !((String) recyclerView.getTag()).equalsIgnoreCase(arr[0]))) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = minTabletWidth;

            if (isNonEmpty((String) recyclerView.getTag())) {
                if (recyclerView.getTag().equals("feed_recyclerview")) {
                    width = feedRecyclerWidth;
                }
            }

            if (isTablet() && width < displayMetrics.widthPixels) {
                recyclerView.setClipToPadding(false);
                int pad = AppUtils.dpToPixels(1);
                int topPadding = AppUtils.dpToPixels(20);
                recyclerView.setPadding(pad, topPadding, pad, pad);
            }
        }
    }

    /**
     * Shows the view only on a tablet whose display is wider than minTabletWidth. Otherwise it
     * hides the view with GONE, so on phones it takes no layout space.
     */
    public static void setVisibilityForTablet(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = minTabletWidth;

        if (isTablet() && width < displayMetrics.widthPixels) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only on a tablet whose display width in pixels exceeds minTabletWidth; when
     * isTablet is false the display is never read and the answer is false.
     */
    public static boolean isNarrowScreen(final Context context) {
        boolean isNarrow = false;
        if (isTablet()) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int width = AppUtils.minTabletWidth;
            isNarrow = (width < displayMetrics.widthPixels);
        }
        return isNarrow;
    }

    /**
     * Same test as isNarrowScreen but against feedRecyclerWidth; the inner repeat of isTablet does
     * not change the result.
     */
    public static boolean isFeedWide(final Context context) {
        boolean isWide = false;

        if (isTablet()) {
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            final int width = AppUtils.feedRecyclerWidth;
            isWide = (isTablet() && width < displayMetrics.widthPixels);
        }

        return isWide;
    }

    /**
     * Integers count only when positive and Strings only when isNonEmpty passes, so "null", 0 and
     * negatives give false. Every other type, Long included, gives false.
     */
    public static boolean hasValue(final Object item) {
        if (item instanceof Integer) {
            Integer value = (Integer) item;
            if (value > 0)
                return true;
            else
                return false;
        } else if (item instanceof String) {
            String value = (String) item;
            if (isNonEmpty(value)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public static boolean isTabletLandscape(final Context context) {
        return isTablet() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Only URLs containing "list=" are rewritten, and only when they carry a v query parameter: a
     * watch URL with v=abc and list=xyz becomes the YouTube embed URL for abc, and the list is
     * dropped. Anything else, and any parsing error, returns the input; a null input ends up
     * returned as null through the catch.
     */
    public static String toYoutubeEmbedUrl(final String urlString) {
        String result;
        try {
            result = urlString;
            if (urlString.contains("list=")) {
                Uri youtubeUrl;
                youtubeUrl = Uri.parse(urlString);

                String videoID = youtubeUrl.getQueryParameter("v");
                if (isNonEmpty(videoID))
                    result = "https://www.youtube.com/embed/" + videoID;
            }


        } catch (Exception e) {
            result = urlString;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Gives false whenever BaseApplication.instance is missing or the stored access token is null
     * or empty, even if a network is up; only after both checks pass is connectivity asked. The
     * checker object from NetworkUtils is only tested for null, and the answer comes from the
     * static isConnected.
     */
    public static boolean isNetworkAvailable() {
        boolean isAvailable = false;
        if (BaseApplication.instance != null) {
            if (SettingsStore.getAccessToken() != null && !SettingsStore.getAccessToken().isEmpty()) {
                ConnectivityManager connectivityManager = (ConnectivityManager) BaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkChecker themeManager = app.util2.NetworkUtils.getNetworkChecker(BaseApplication.instance);
                if (connectivityManager != null && themeManager != null) {
                    isAvailable = NetworkChecker.isConnected(connectivityManager);
                }
            }
        }
        return isAvailable;
    }

    /**
     * Same connectivity test as isNetworkAvailable, but without the access-token requirement.
     */
    public static boolean isNetworkConnected() {
        Context context = BaseApplication.instance;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkChecker themeManager = app.util2.NetworkUtils.getNetworkChecker(BaseApplication.instance);
            if (connectivityManager != null && themeManager != null) {
                return NetworkChecker.isConnected(connectivityManager);
            }
        }
        return false;
    }

    /**
     * Starts two asynchronous downloads, the minified stylesheet and the minified script, from the
     * internal-link base URL. Enqueue returns at once, and each FileContentCallback receives its
     * own result tagged "css" or "js", in whichever order they finish.
     */
    public static void downloadMobileContentAssets() {
        ContentRepository repository = ContentRepository.getInstance();

        String cssFileUrl = SettingsStore.getBaseUrlInternalLink() + "mobileContent.min.css";
        repository.api.downloadFileWithDynamicUrlSync(cssFileUrl).enqueue(new FileContentCallback(repository, "css", 0));

        ContentRepository jsRepository = ContentRepository.getInstance();
        String jsFileUrl = SettingsStore.getBaseUrlInternalLink() + "mobileContent.min.js";
        jsRepository.api.downloadFileWithDynamicUrlSync(jsFileUrl).enqueue(new FileContentCallback(jsRepository, "js", 0));
    }

    /**
     * A URL counts as a playlist just by containing "list="; no host check is made here.
     */
    public static boolean isYoutubePlaylist(final String urlString) {
        return isNonEmpty(urlString) && urlString.contains("list=");
    }

    /**
     * The host is matched by substring, so any host that contains the stream domain text matches.
     * A null or empty URL, a URI with no host, or a URISyntaxException gives false.
     */
    public static boolean isMicrosoftStreamUrl(final String url) {
        boolean result = false;
        try {
            if (url != null && !url.isEmpty()) {
                final URI uri = new URI(url);
                final String hostname = uri.getHost();
                if (hostname != null && (hostname.contains("web.microsoftstream.com") || hostname.contains("microsoftstream.com"))) {
                    result = true;
                }
            }
        } catch (URISyntaxException e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * url must be non-null. The "/embed/" segment is collapsed to "/" before opening. When the
     * named package is installed, the VIEW intent is pinned to it and given FLAG_ACTIVITY_NEW_TASK
     * so that a non-Activity context can start it. Otherwise NameNotFoundException leads to the
     * store fallbacks below.
     */
    public static void openMicrosoftStream(final Context context, String url) {
        try {
            if (url.contains("/embed/")) {
                url = url.replace("/embed/", "/");
            }
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.microsoft.stream", PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                final Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setPackage(packageInfo.packageName);
                context.startActivity(i);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // app not installed: open its store page instead
            try {
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.microsoft.stream")));
            } catch (ActivityNotFoundException e1) {
                // Reached when no app handles the market: scheme; the same store listing is then
                // opened as a web page.
                context.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=com.microsoft.stream")));
            }
        }
    }

    /**
     * Counts calendar-day boundaries, not 24-hour periods, and the result is never negative. In
     * the same year it is the difference of day-of-year. Across years, the later date goes first,
     * steps back one year at a time adding each stepped-into year's length, then subtracts. Day
     * 364 of a 365-day year and day 2 of the next give 365 - 364 + 2 = 3.
     */
    public static int daysBetween(Calendar day1, Calendar day2) {
        // Cloned so that the year-stepping below does not move the caller's calendars.
        Calendar dayOne = (Calendar) day1.clone(), dayTwo = (Calendar) day2.clone();

        if (dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR)) {
            return Math.abs(dayOne.get(Calendar.DAY_OF_YEAR) - dayTwo.get(Calendar.DAY_OF_YEAR));
        } else {
            if (dayTwo.get(Calendar.YEAR) > dayOne.get(Calendar.YEAR)) {
                //swap them
                Calendar temp = dayOne;
                dayOne = dayTwo;
                dayTwo = temp;
            }
            int extraDays = 0;

            int dayOneOriginalYearDays = dayOne.get(Calendar.DAY_OF_YEAR);

            while (dayOne.get(Calendar.YEAR) > dayTwo.get(Calendar.YEAR)) {
                dayOne.add(Calendar.YEAR, -1);
                // getActualMaximum() important for leap years
                extraDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            return extraDays - dayTwo.get(Calendar.DAY_OF_YEAR) + dayOneOriginalYearDays;
        }
    }

    /**
     * densityDpi / 160 gives the scale factor: at 480 dpi, 20dp becomes 60 pixels. The int cast
     * truncates toward zero.
     */
    public static int dpToPixelsInt(float dp) {
        float scale = BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * scale);
    }

    /**
     * Same scale as dpToPixelsInt, without truncation.
     */
    public static float dpToPixelsFloat(float dp) {
        float scale = BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160f;
        return (dp * scale);
    }

    /**
     * Uses the given context's density and adds 0.5, but returns a float, so rounding happens only
     * when a caller casts: 10dp at 2.625 gives 26.75, which casts to 26.
     */
    public static float dpToPixelsRounded(float dp, Context context) {
        Resources r = context.getResources();
        return dp * r.getDisplayMetrics().density + 0.5f;
    }

    /**
     * Gives the same result as dpToPixelsInt; the layout helpers in this class use this one.
     */
    public static int dpToPixels(float dp) {
        float scale = BaseApplication.instance.getResources().getDisplayMetrics().densityDpi / 160f;
        return (int) (dp * scale);
    }

    /**
     * A BitmapDrawable under the byte threshold is shown as its bitmap, and a larger one as the
     * drawable. Execution then continues past this block in every case, and the view is set again
     * below, so that later call decides what the view finally shows.
     */
    public static void loadDrawableIntoView(final Drawable drawable, final ImageView view) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            int size = bitmapDrawable.getBitmap().getByteCount();
            if (bitmapDrawable.getBitmap() != null && size < 99614720)
                view.setImageBitmap(bitmapDrawable.getBitmap());
            else
                view.setImageDrawable(drawable);
        }

        Bitmap bitmap = null;
        // Drawables without an intrinsic size report -1, so a 1x1 bitmap is used, because
        // createBitmap rejects zero or negative sizes.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        // Only bitmaps over the byte threshold are shrunk and set as a bitmap; smaller ones are
        // shown as the original drawable. Each side over 1000 pixels divides both sides by its own
        // leading digit plus one: a 4000x3000 bitmap is divided by 5 to 800x600, and 600 is not
        // over 1000, so the height step is skipped.
        if (bitmap.getByteCount() > 99614720) {
            if (bitmap.getWidth() > 1000) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / (Integer.parseInt("" + (("" + (bitmap.getWidth())).charAt(0))) + 1), bitmap.getHeight() / (Integer.parseInt("" + (("" + (bitmap.getWidth())).charAt(0))) + 1), false);
            }
            if (bitmap.getHeight() > 1000) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / (Integer.parseInt("" + (("" + (bitmap.getHeight())).charAt(0))) + 1), bitmap.getHeight() / (Integer.parseInt("" + (("" + (bitmap.getHeight())).charAt(0))) + 1), false);
            }

            view.setImageBitmap(bitmap);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    public static List splitUrlPath(final String url) {
        return (List) Arrays.<String>asList(
                (url.split("\\?")[0]).split("\\//")[1]
                        .split("\\/")).stream()
                .filter(new ConsumerWrapper()).collect(Collectors.toList());
    }

    /**
     * The resource must exist, because the result is tinted without a null check.
     */
    public static Drawable getWhiteArrowDrawable(Context context) {
        Drawable drawable = null;
        drawable = ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    /**
     * Same arrow, tinted with the brand color from SettingsStore; the color is read on every call.
     */
    public static Drawable getBrandArrowDrawable(Context context) {
        Drawable drawable = null;
        drawable = ContextCompat.getDrawable(context, R.drawable.arrowdownbrand);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(SettingsStore.getBrandColor(), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(SettingsStore.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    /**
     * Rejects null, "" and the text "null" in any letter case, so "NULL" also counts as empty.
     */
    public static boolean isNonEmpty(String str) {
        return !(null == str || str.isEmpty() || str.equalsIgnoreCase("null"));
    }

    /**
     * Builds a minimal page whose only body content is the stored script text from the
     * MobileContentJS preference; when the preference is missing, the script element is empty.
     */
    public static String buildMobileContentShell() {
        SettingsStore ms = SettingsStore.getInstance();
        String MobileContentJS = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentJS", "");

        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "  <meta charset=\"UTF-8\">\n" +
                "  <meta name=\"viewport\" content=\"width=device-width; user-scalable=0;\" />\n" +

                "  <title>My HTML</title>\n" +

                "</head>\n" +
                "<body>  <script>" + MobileContentJS + "</script>"
                + "\n" +
                "\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * baseURL is replaced by the host of the internal-link base URL when that URL parses; if
     * parsing fails, the caller's value is kept. The page is built in this order: bridge script,
     * font faces, stored CSS, brand-color variables, content inside div#content, stored script,
     * then a call that formats that div. content is inserted as raw HTML.
     */
    public static String buildContentHtml(String content, String baseURL) {
        String html = "";
        try {
            URL url = new URL(SettingsStore.getBaseUrlInternalLink());
            baseURL = (url).getHost();
        } catch (Exception ex) {
            v.G(ex);
        }

        // The head script reports document height to the native side when a stylesheet calls
        // cssLoaded, on DOMContentLoaded and on window load. It uses
        // webkit.messageHandlers.callbackHandler when present and a JavaScript object named
        // Android when defined; each failure only logs to the console.
        html += "<!DOCTYPE html><html class=\"no-js\" lang=\"en-US\"><head><meta charset=\"UTF-8\" /><meta content=\"IE=edge,chrome=1\" http-equiv=\"X-UA-Compatible\" /><meta content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no, viewport-fit=cover\" name=\"viewport\" /><script type=\"text/javascript\">function cssLoaded(cssType){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":cssType,\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}} document.addEventListener(\"DOMContentLoaded\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet DOMContentLoaded : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"DOMContentLoaded\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});window.addEventListener(\"load\",function(event){try{webkit.messageHandlers.callbackHandler.postMessage({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The iOS native context does not exist yet load : '+document.body.offsetHeight);} try{if(typeof Android!='undefined') Android.postMobilePageLoadUpdate({\"CSSName\":\"load\",\"height\":document.body.offsetHeight});}catch(err){console.log('The Android native context does not exist yet CSSName : '+cssType+\" height : \"+document.body.offsetHeight);}});</script><style type=\"text/css\">@font-face{\n" +
                "            font-family:'SimpplrFont';\n" +
                "            src: local('.SFNSText-Regular');\n" +
                "            font-weight:400;\n" +
                "            font-style:normal\n" +
                "        }\n" +
                "        @font-face{\n" +
                "            font-family:'SimpplrFont';\n" +
                "            src: local('.SFNSText-Regular');\n" +
                "            font-weight:500;\n" +
                "            font-style:normal\n" +
                "        }\n" +
                "        @font-face{\n" +
                "            font-family:'SimpplrFont';\n" +
                "            src: local('.SFNSText-Semibold');\n" +
                "            font-weight:700;\n" +
                "            font-style:normal\n" +
                "        }" +
                "        @font-face{\n" +
                "            font-family:'SimpplrFont';\n" +
                "            src: local('.SFNSText-Bold');\n" +
                "            font-weight:900;\n" +
                "            font-style:normal\n" +
                "        }";
        SettingsStore.getInstance();
        // The stored stylesheet text goes inside the same style element as the font faces; an
        // absent preference adds nothing.
        html += BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentCSS", "");

        // apply theme colors on web content
        String data = ":root {\n" +
                "--branding-primary-color: " + String.format("#%06X", (0xFFFFFF & SettingsStore.getBrandColor())) + ";\n" +
                "--branding-primary-color-dark-mode: " + String.format("#%06X", (0xFFFFFF & SettingsStore.getBrandColor())) + ";\n" +
                "--branding-link-primary-color: " + String.format("#%06X", (0xFFFFFF & ListUtils.getLinkColor())) + ";\n" +
                "--branding-link-primary-color-dark-mode: " + String.format("#%06X", (0xFFFFFF & ListUtils.getLinkColor())) + ";\n" +
                "}";

        html += data + "</style></head><body><div class=\"Content\" id=\"content\">";
        html += content;
        html += "</div>"
        ;

        SettingsStore ms = SettingsStore.getInstance();
        // The stored script runs just before the formatting call below, so the function that call
        // names has to come from this script.
        html += "<script type=\"text/javascript\">" + BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentJS", "");

        // Passes mention URL templates, a navigation callback that sends the clicked item as JSON
        // text to Android.internalLinkClickedCallBack, and baseUrl set to the host found above.
        // openImage forwards an image to Android.openImage.
        html += "</script><script type=\"text/javascript\">window.simpplrFormatContent(document.getElementById('content'), {\n" +
                "                mentionsUrlMap: {                people: '/people/:peopleId:',                     sites: '/site/:siteId:',                    topics: '/topic/:topicId:&term=:text:',                },                navigationCallback: function(json) {                     try {                        if (typeof Android != 'undefined') Android.internalLinkClickedCallBack(JSON.stringify(json))                    } catch (err) {                        console.log('The Android native context does not exist yet')                    }                },                baseUrl:'" + baseURL + "'});</script>" +
                "                <script type=\"text/javascript\"> function openImage(img){                                         Android.openImage(img);                                    }</script></body></html>";
        return html;
    }

    /**
     * The fallback user-agent is a fixed string with the OS release. On success, the WebView's
     * current user-agent is extended with the app marker and "v" plus the package versionName. Any
     * failure, such as missing package info, keeps the fallback.
     */
    public static String buildUserAgent(final FragmentActivity activity, final AdvancedWebView webView) {
        String defaultUserAgent = "Mozilla/5.0 (Android" + Build.VERSION.RELEASE + ";) Version/4.0 Khrome/13.0.766.0 (Acmeapp Native Mobile App - Android)";
        try {
            String appVersion = "v" + activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            defaultUserAgent = webView.getSettings().getUserAgentString() + "Acmeapp Native Mobile App - Android " + appVersion + ")";
        } catch (Exception ex) {
            v.G(ex);
            ex.printStackTrace();
        }
        return defaultUserAgent;
    }

    /**
     * onPause and onResume are invoked by reflection and paired with pauseTimers and resumeTimers,
     * which act on every WebView in the process, not only this one. Calling the pair back to back
     * restarts the timers. Any exception is passed to v.G and otherwise ignored.
     */
    public static void refreshWebViewTimers(final AdvancedWebView webView) {
        try {
            WebView.class.getMethod("onPause").invoke(webView);
            webView.pauseTimers();
            WebView.class.getMethod("onResume").invoke(webView);
            webView.resumeTimers();
        } catch (Exception ex) {
            v.G(ex);
        }
    }

    /**
     * A non-empty link opens through ACTION_VIEW, and only for carousel taps inside a
     * Home_BaseActivity is onLinkOpened called after the start returns. A null or empty link shows
     * an unsupported-link dialog instead. getButton(-1) is the positive button, recolored after
     * show() because dialog buttons exist only once the dialog is shown.
     */
    public static void openLink(final Context context, final String internalLink, final boolean isFromCarousal) {
        if (internalLink != null && !internalLink.isEmpty()) {
            final Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(internalLink));
            context.startActivity(i);
            if (isFromCarousal && context instanceof Home_BaseActivity) {
                ((Home_BaseActivity) context).onLinkOpened();
            }
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getResources().getString(R.string.links_unsupported));
            builder.setMessage(context.getResources().getString(R.string.MyUtility_unsupported_link_message)).setCancelable(true)
                    .setPositiveButton(context.getResources().getString(R.string.common_done), new DialogButtonListener(4))
                    .show().getButton(-1)
                    .setTextColor(context.getColor(R.color.bluecolor));
        }
    }

    /**
     * Any failure, such as no app handling the URL, is printed and swallowed, so callers get no
     * signal.
     */
    public static void openUrlSafely(final Context context, final String url) {
        try {
            final Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the search to analytics before the empty check, so an empty string is tracked but opens
     * nothing. Non-empty text is wrapped in double quotes before it is passed on, unlike
     * openSearch.
     */
    public static void openGlobalSearch(final Context context, final String searchString) {
        AnalyticsTracker.getInstance().trackSearch(searchString, "globalsearch");
        final Intent i = new Intent();
        if (searchString != null && !searchString.isEmpty()) {
            final String quotedString = "\"" + searchString + "\"";
            i.setClass(context, SearchDetailBase_Activity.class);
            i.putExtra("contentType", "SearchDetail");
            i.putExtra("searchString", quotedString);
            context.startActivity(i);
        }
    }

    /**
     * Opens the search screen with the text unchanged; null or empty text does nothing.
     */
    public static void openSearch(final Context context, final String searchString) {
        final Intent i = new Intent();
        if (searchString != null && !searchString.isEmpty()) {
            i.setClass(context, SearchDetailBase_Activity.class);
            i.putExtra("contentType", "SearchDetail");
            i.putExtra("searchString", searchString);
            context.startActivity(i);
        }
    }

    /**
     * Marks the event as changed and pushes it onto the ContentEventBus subject. As a
     * PublishSubject, it reaches only observers subscribed at that moment. Analytics are recorded
     * after the push.
     */
    public static void publishFollowChange(final String id, final boolean isFollowing) {
        final SubscriptionEvent event = new SubscriptionEvent();
        event.isChanged = true;
        event.id = id;
        event.isFollowing = isFollowing;
        ((PublishSubject) ContentEventBus.getInstance().subject).onNext(event);
        AnalyticsTracker.getInstance().trackFollow(id, isFollowing);
    }

    /**
     * isUnfollow is the inverse of follow. The event goes to ProfileEventBus subscribers first.
     * Then an "event_follow_people" analytics event is logged with the people id and an
     * action_type of follow or unfollow.
     */
    public static void publishPeopleFollowChange(final String peopleId, final boolean follow) {
        final PeopleFollowEvent event = new PeopleFollowEvent();
        event.isUnfollow = !follow;
        event.peopleId = peopleId;
        ((PublishSubject) ProfileEventBus.getInstance().subject).onNext(event);
        AnalyticsTracker.getInstance();
        final Bundle bundle = new Bundle();
        BundleUtils.putUserIdAndValue(bundle, "user_id", "people_id", peopleId);
        bundle.putString("action_type", follow ? "follow" : "unfollow");
        BaseApplication.instance.analytics.logEvent(app.util2.LocaleHelper.toLowerEnglish("event_follow_people"), bundle);
    }

    /**
     * Input is a weekday, month abbreviation and two-digit day in the "EEE, MMM dd" form of the
     * helper's locale. The month abbreviation is returned upper-cased. No year is read, so only
     * month and day carry meaning. A ParseException gives "".
     */
    public static String extractMonthName(final String inputDate) {
        String date = "";
        try {
            final SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM dd", LocaleHelper.getLocale(BaseApplication.instance));
            final Date strDate = formatter.parse(inputDate);
            final DateFormat dateFormat = new SimpleDateFormat("MMM", LocaleHelper.getLocale(BaseApplication.instance));
            date = dateFormat.format(strDate).toUpperCase();
        } catch (ParseException ex) {
            ex.printStackTrace();
            v.G(ex);
        }
        return date;
    }

    /**
     * Takes the same input form and returns the two-digit day, so day 5 comes back as "05"; a
     * ParseException gives "".
     */
    public static String extractDayNumber(final String inputDate) {
        String date = "";
        try {
            final SimpleDateFormat formatter = new SimpleDateFormat("EEE, MMM dd", LocaleHelper.getLocale(BaseApplication.instance));
            final Date strDate = formatter.parse(inputDate);
            final DateFormat dateFormat = new SimpleDateFormat("dd", LocaleHelper.getLocale(BaseApplication.instance));
            date = dateFormat.format(strDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
            v.G(ex);
        }
        return date;
    }

    /**
     * Parses the leading "yyyy-MM-dd'T'HH:mm:ss" part in the device's default time zone; text
     * after the seconds, such as fractions or Z, is not read. The user's offset from SettingsStore
     * is then added to the millisecond time before formatting as "MMM dd, yyyy". An offset of
     * 19,800,000 ms moves 20:00 to 01:30 the next day, changing the printed date. Any failure
     * returns "".
     */
    public static String formatMediumDate(final String inputDate) {
        String date = "";
        try {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
            long timeMilli = format.parse(inputDate).getTime();
            SettingsStore ms = SettingsStore.getInstance();
            timeMilli += SettingsStore.getCurrentUserTimeZone();
            Date strDate = new Date((timeMilli));

            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);
            cal.add(5, -1);

            DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance));

            date = dateFormat.format(strDate);
        } catch (Exception exception) {
            exception.printStackTrace();
            v.G(exception);
        }
        return date;
    }

    /**
     * Throws ParseException to the caller instead of returning "". No user offset is applied here.
     * AM/PM text comes from string resources, so 13:05 prints as 1:05 followed by the pm resource
     * text.
     */
    public static String formatDateTime(final Context context, final String inputDate) throws ParseException {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        final long timeMilli = format.parse(inputDate).getTime();
        final Date strDate = new Date((timeMilli));
        final Calendar cal = Calendar.getInstance();
        cal.setTime(strDate);
        cal.add(5, -1);
        final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE MMM dd, h:mma", LocaleHelper.getLocale(BaseApplication.instance));
        final DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        dfs.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
        dateFormat.setDateFormatSymbols(dfs);
        return dateFormat.format(strDate);
    }

    /**
     * Returns "" when parsing fails, because dateFormat stays null. Otherwise it returns the time
     * as "h:mma" with resource AM/PM text. No user offset is added.
     */
    public static String formatTime(final String inputDate) {
        SimpleDateFormat dateFormat = null;
        Date strDate = null;
        try {
            strDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance)).parse(inputDate);
            strDate = new Date(strDate.getTime());
            Calendar.getInstance().setTime(strDate);
            Calendar.getInstance();
            Calendar.getInstance().add(5, -1);
            dateFormat = new SimpleDateFormat("h:mma", LocaleHelper.getLocale(BaseApplication.instance));
            final DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            dfs.setAmPmStrings(new String[]{BaseApplication.instance.getString(R.string.am),
                    BaseApplication.instance.getString(R.string.pm)});
            dateFormat.setDateFormatSymbols(dfs);
        } catch (Exception exception) {
            exception.printStackTrace();
            v.G(exception);
        }
        if (dateFormat == null) {
            return "";
        }
        return dateFormat.format(strDate);
    }

    /**
     * Same parsing and user offset as formatMediumDate, formatted as "EEE MMM dd".
     */
    public static String formatWeekdayDate(final String inputDate) {
        String date = "";
        try {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
            long timeMilli = format.parse(inputDate).getTime();
            SettingsStore ms = SettingsStore.getInstance();
            timeMilli += SettingsStore.getCurrentUserTimeZone();
            Date strDate = new Date((timeMilli));

            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);
            cal.add(5, -1);

            DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd", LocaleHelper.getLocale(BaseApplication.instance));

            date = dateFormat.format(strDate);
        } catch (Exception exception) {
            exception.printStackTrace();
            v.G(exception);
        }
        return date;
    }

    /**
     * Same parsing and user offset as formatMediumDate, formatted as "MMM dd".
     */
    public static String formatShortDate(final String inputDate) {
        String date = "";
        try {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
            long timeMilli = format.parse(inputDate).getTime();
            SettingsStore ms = SettingsStore.getInstance();
            timeMilli += SettingsStore.getCurrentUserTimeZone();
            Date strDate = new Date((timeMilli));

            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);
            cal.add(5, -1);

            DateFormat dateFormat = new SimpleDateFormat("MMM dd", LocaleHelper.getLocale(BaseApplication.instance));

            date = dateFormat.format(strDate);
        } catch (Exception exception) {
            exception.printStackTrace();
            v.G(exception);
        }
        return date;
    }

    /**
     * Same parsing and user offset as formatMediumDate, formatted as "EEE MMM dd, yyyy".
     */
    public static String formatFullDate(final String inputDate) {
        String date = "";
        try {
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
            long timeMilli = format.parse(inputDate).getTime();
            SettingsStore ms = SettingsStore.getInstance();
            timeMilli += SettingsStore.getCurrentUserTimeZone();
            Date strDate = new Date((timeMilli));

            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);
            cal.add(5, -1);


            DateFormat dateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance));

            date = dateFormat.format(strDate);
        } catch (Exception exception) {
            exception.printStackTrace();
            v.G(exception);
        }
        return date;
    }

    /**
     * Formats the posted time, shifted by the user offset, as "EEE MMM dd, yyyy". When lastEdited
     * is set, differs from value and falls on another calendar day after the offset, the edited
     * date is shown with the edited label instead: posted on day 10 and edited on day 12 gives day
     * 12 plus "(edited)". An edit on the same day shows the posted date. Any exception returns "".
     */
    public static String formatPostDate(final Context context, final String value, final String lastEdited) {
        String inputDate = "";
        try {
            String date = "";

            DateFormat dateFormat;

            Locale locale = LocaleHelper.getLocale(BaseApplication.instance);
            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
            // The pattern has no zone field, so the "+0000" put in place of a trailing Z is not
            // read; the time is parsed in the device's zone.
            long timeMilli = format.parse(value.replaceAll("Z$", "+0000")).getTime();
            timeMilli += SettingsStore.getInstance().getCurrentUserTimeZone();
            Date strDate = new Date((timeMilli));

            locale = LocaleHelper.getLocale(BaseApplication.instance);
            dateFormat = new SimpleDateFormat("EEE MMM dd, yyyy", locale);

            if (isNonEmpty(lastEdited)) {
                long timeMilliEdited = format.parse(lastEdited.replaceAll("Z$", "+0000")).getTime();
                timeMilliEdited += SettingsStore.getInstance().getCurrentUserTimeZone();
                Date strDateEdited = new Date((timeMilliEdited));

                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(strDateEdited);
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(strDate);
                if (daysBetween(cal1, cal2) > 0 && !value.equals(lastEdited)) {
                    date = dateFormat.format(strDateEdited) + " (" + (context.getResources().getString(R.string.common_edited)) + ")";
                } else {
                    date = dateFormat.format(strDate);
                }
            } else {
                Calendar cal = Calendar.getInstance();
                cal.setTime(strDate);

                date = dateFormat.format(strDate);
            }
            inputDate = date;
        } catch (Exception exception) {
            inputDate = "";
            exception.printStackTrace();
            v.G(exception);
        }
        return inputDate;
    }

    /**
     * inputDate must be non-null, because only ParseException is caught. With the flag set, the
     * user offset is added before the two-digit day is formatted, which can move the day by one.
     * Without the flag, the device-zone parse is used as it is.
     */
    public static String formatDayOfMonth(final Context context, final String inputDate, final boolean shouldCaptureTimeZoneBasedDate) {
        String date = "";
        try {
            Locale locale = LocaleHelper.getLocale(BaseApplication.instance);
            final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
            final Date dateUsingGMT = format.parse(inputDate);
            Date strDate = new Date((dateUsingGMT.getTime()));
            if (shouldCaptureTimeZoneBasedDate == true) {
                long timeMilli = dateUsingGMT.getTime();
                SettingsStore ms = SettingsStore.getInstance();
                timeMilli += SettingsStore.getCurrentUserTimeZone();
                strDate = new Date((timeMilli));
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(strDate);
            cal = Calendar.getInstance();
            locale = LocaleHelper.getLocale(BaseApplication.instance);
            final SimpleDateFormat dateFormat = new SimpleDateFormat("dd", locale);
            final DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            dfs.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
            dateFormat.setDateFormatSymbols(dfs);
            date = dateFormat.format(strDate);
        } catch (ParseException exception) {
            exception.printStackTrace();
            v.G(exception);
        }
        return date;
    }

    /**
     * Same optional offset rule as formatDayOfMonth. Returns the month abbreviation upper-cased,
     * or "" when parsing fails.
     */
    public static String formatMonthUpper(final String inputDate, final boolean shouldCaptureTimeZoneBasedDate) {
        String date = "";
        Locale locale = LocaleHelper.getLocale(BaseApplication.instance);
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale);
        Date dateUsingGMT;
        try {
            dateUsingGMT = format.parse(inputDate);
            Date strDate = new Date((dateUsingGMT.getTime()));
            if (shouldCaptureTimeZoneBasedDate == true) {
                long timeMilli = dateUsingGMT.getTime();
                SettingsStore ms = SettingsStore.getInstance();
                timeMilli += SettingsStore.getCurrentUserTimeZone();
                strDate = new Date((timeMilli));
            }
            locale = LocaleHelper.getLocale(BaseApplication.instance);
            final DateFormat dateFormat = new SimpleDateFormat("MMM", locale);
            date = dateFormat.format(strDate).toUpperCase();
            return date;
        } catch (ParseException exception) {
            exception.printStackTrace();
            v.G(exception);
            return date;
        }
    }

    /**
     * Requires milliseconds and a literal trailing Z, as in "T10:00:00.000Z". The Z is matched as
     * text, not as UTC, so the time is read in the device zone. Any failure gives "".
     */
    public static String formatIsoDate(final String inputDate) {
        String date = "";
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", LocaleHelper.getLocale(BaseApplication.instance));
        Date dateUsingGMT;
        try {
            dateUsingGMT = format.parse(inputDate);
            final Date strDate = new Date((dateUsingGMT.getTime()));
            final DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            date = dateFormat.format(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
        }
        return date;
    }

    /**
     * Uses the device's default locale for both parsing and output, unlike the other helpers;
     * "yyyy-MM-dd" input becomes "MMM dd, yyyy".
     */
    public static String formatSimpleDate(final String inputDate) {
        String date = "";
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date dateUsingGMT;
        try {
            dateUsingGMT = format.parse(inputDate);
            final Date strDate = new Date((dateUsingGMT.getTime()));
            final DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            date = dateFormat.format(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
        }
        return date;
    }

    /**
     * Sizes of zero or less return "". The first unit not larger than size is chosen, from TB
     * down, and the value is rounded to a whole number with half-even rounding: 1,536 gives "2 KB"
     * and 1,048,575 gives "1,024 KB".
     */
    public static String formatFileSize(final long size) {
        if (size > 0L) {
            final long ONE_KB = 1024L;
            final long ONE_MB = ONE_KB * ONE_KB;
            final long ONE_GB = ONE_KB * ONE_MB;
            final long ONE_TB = ONE_KB * ONE_GB;
            final long[] sizes = {
                    ONE_TB, ONE_GB, ONE_MB, ONE_KB, 1L
            };

            final String[] sizeNames = {
                    "TB", "GB", "MB", "KB", "bytes"
            };
            if (size < 1L)
                throw new IllegalArgumentException("Invalid file size: " + size);
            String result = null;
            for (int i = 0; i < sizes.length; i++) {
                final long current = sizes[i];
                if (size >= current) {
                    result = sizeNames[i];
                    double factor = (double) size;
                    if (current > 1L) {
                        factor = (double) size / (double) current;
                    }

                    final DecimalFormat decimalFormat = new DecimalFormat("#,##0");
                    result = decimalFormat.format(factor) + " " + result;

                    break;
                }
            }
            return result;
        }
        return "";
    }

    /**
     * Throws IllegalArgumentException for sizes below 1. KB and B are shown as whole numbers, and
     * MB and above keep at most one decimal: 1,572,864 gives "1.5 MB" and 1,536 gives "2 KB".
     */
    public static String formatFileSizeDecimal(final long size) {
        final long ONE_KB = 1024L;
        final long ONE_MB = ONE_KB * ONE_KB;
        final long ONE_GB = ONE_KB * ONE_MB;
        final long ONE_TB = ONE_KB * ONE_GB;
        final long[] sizes = {
                ONE_TB, ONE_GB, ONE_MB, ONE_KB, 1L
        };
        final String[] sizeNames = {
                "TB", "GB", "MB", "KB", "B"
        };
        if (size < 1L)
            throw new IllegalArgumentException("Invalid file size: " + size);
        String result = null;
        for (int i = 0; i < sizes.length; i++) {
            final long current = sizes[i];
            if (size >= current) {
                result = sizeNames[i];
                double factor = (double) size;
                if (current > 1L) {
                    factor = (double) size / (double) current;
                }
                DecimalFormat decimalFormat;
                if (result.equalsIgnoreCase("KB") || result.equalsIgnoreCase("B")) {
                    // No decimal places for KB and B
                    decimalFormat = new DecimalFormat("#,##0");
                } else {
                    // Limit to 1 decimal place for MB and above
                    decimalFormat = new DecimalFormat("#,##0.#");
                }
                result = decimalFormat.format(factor) + " " + result;
                break;
            }
        }
        return result;
    }

    /**
     * Same unit choice, with up to two decimals for every unit: 1,536 gives "1.5 KB" and 1,500,000
     * gives "1.43 MB". Sizes below 1 throw.
     */
    public static String formatFileSizeTwoDecimals(final long size) {
        final long ONE_KB = 1024L;
        final long ONE_MB = ONE_KB * ONE_KB;
        final long ONE_GB = ONE_KB * ONE_MB;
        final long ONE_TB = ONE_KB * ONE_GB;
        final long[] sizes = {
                ONE_TB, ONE_GB, ONE_MB, ONE_KB, 1L
        };

        final String[] sizeNames = {
                "TB", "GB", "MB", "KB", "B"
        };
        if (size < 1L)
            throw new IllegalArgumentException("Invalid file size: " + size);
        String result = null;
        for (int i = 0; i < sizes.length; i++) {
            final long current = sizes[i];
            if (size >= current) {
                result = sizeNames[i];
                double factor = (double) size;
                if (current > 1L) {
                    factor = (double) size / (double) current;
                }

                final DecimalFormat decimalFormat = new DecimalFormat("#,##0.##");
                result = decimalFormat.format(factor) + " " + result;

                break;
            }
        }
        return result;
    }

    /**
     * Parses the input as UTC, then prints date and time in the zone named by getUserTimezoneIso;
     * an unknown zone id makes TimeZone fall back to GMT. With shouldIncludeTime, the two parts
     * are joined by the localized "at" text. Any exception gives "".
     */
    public static String formatUtcDate(final Context context, final String inputDate, final boolean shouldIncludeTime) {
        String date = "";
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", LocaleHelper.getLocale(BaseApplication.instance));
        Date dateUsingGMT;
        try {
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            dateUsingGMT = format.parse(inputDate);
            final Date strDate = new Date((dateUsingGMT.getTime()));
            final DateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", LocaleHelper.getLocale(BaseApplication.instance));
            final SimpleDateFormat dateFormat2 = new SimpleDateFormat("h:mm a", LocaleHelper.getLocale(BaseApplication.instance));
            final DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
            dfs.setAmPmStrings(new String[]{context.getString(R.string.am), context.getString(R.string.pm)});
            dateFormat2.setDateFormatSymbols(dfs);
            final TimeZone utcTimeZone = TimeZone.getTimeZone(SettingsStore.getUserTimezoneIso());
            dateFormat.setTimeZone(utcTimeZone);
            dateFormat2.setTimeZone(utcTimeZone);
            final String dayText = dateFormat.format(strDate);
            final String timeText = dateFormat2.format(strDate);
            if (shouldIncludeTime) {
                date = dayText + " " + (context.getResources().getString(R.string.common_at)) + " " + timeText;
            } else {
                date = dayText;
            }
        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
        }
        return date;
    }

    /**
     * Formats an already-parsed Date with the caller's pattern, in the user's named zone, using
     * resource AM/PM strings. Exceptions are not caught, so an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatDateWithPattern(final Date strDate, final String datePattern, final FragmentActivity cont) {
        String date = null;
        final SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, LocaleHelper.getLocale(BaseApplication.instance));
        final TimeZone toTimeZone = TimeZone.getTimeZone(SettingsStore.getUserTimezoneName());
        dateFormat.setTimeZone(toTimeZone);
        final DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
        dfs.setAmPmStrings(new String[]{cont.getString(R.string.am), cont.getString(R.string.pm)});
        dateFormat.setDateFormatSymbols(dfs);
        date = dateFormat.format(strDate);
        return date;
    }

    /**
     * Collapses each doubled quote, so "It''s" becomes "It's"; null passes through.
     */
    public static String unescapeSingleQuotes(final String value) {
        String result = value;
        if (value != null && value.contains("''")) {
            result = value.replaceAll("''", "'");
        }
        return result;
    }

    /**
     * Doubles every single quote, so "It's" becomes "It''s". Each call doubles again, so escaping
     * an already escaped string gives four quotes.
     */
    public static String escapeSingleQuotes(final String value) {
        String result = value;
        if (value != null && value.contains("'")) {
            result = value.replaceAll("'", "''");
        } else if (value != null && value.contains("''")) {
            result = value.replaceAll("''", "'");
        }
        return result;
    }

    /**
     * Reads a boolean resource, so the answer follows the resource qualifiers of the current
     * configuration. Needs BaseApplication.instance.
     */
    public static boolean isTablet() {
        return BaseApplication.instance.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * Uses the application-level window token. Flags of 0 hide the keyboard however it was shown.
     * A null field does nothing.
     */
    public static void hideKeyboard(final EditText edittextField) {
        if (null != edittextField) {
            final InputMethodManager imm = (InputMethodManager) BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittextField.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Tints the drawable fetched for the id black, then sets its alpha to 153 of 255, about 60
     * percent.
     */
    public static void tintBlackAlpha(final int drawable, final Context context) {
        final Drawable flatIcon = ContextCompat.getDrawable(context, drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flatIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.black), BlendMode.SRC_ATOP));
        } else {
            flatIcon.setColorFilter(context.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        flatIcon.setAlpha(153);
    }

    /**
     * Same tint pattern with systemgrey2; the alpha is not changed.
     */
    public static void tintGrey2(final int drawable, final Context context) {
        final Drawable flatIcon = ContextCompat.getDrawable(context, drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flatIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            flatIcon.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintGrey1(final int drawable, final Context context) {
        final Drawable flatIcon = ContextCompat.getDrawable(context, drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flatIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey1), BlendMode.SRC_ATOP));
        } else {
            flatIcon.setColorFilter(context.getColor(R.color.systemgrey1), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintBlack90(final int drawable, final Context context) {
        final Drawable flatIcon = ContextCompat.getDrawable(context, drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flatIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.black_90), BlendMode.SRC_ATOP));
        } else {
            flatIcon.setColorFilter(context.getColor(R.color.black_90), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * This helper sets the grey-tinted drawable as the view's background. The resource must exist.
     */
    public static void setTintedBackground(final Context context, final ImageView detailCapImage, final int img) {
        Drawable tintIcon = ContextCompat.getDrawable(context, img);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            tintIcon.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
        detailCapImage.setBackground(tintIcon);
    }

    /**
     * Sets a grey-tinted placeholder as the background first. It then loads the URL with fit and
     * centerCrop, so the request waits until the view has a size. The callback receives the view
     * and the same placeholder.
     */
    public static void loadProfileImage(final String profileImageUrl, final Context context, final ImageView profileImage, final Picasso picasso) {
        String url = profileImageUrl;
        Drawable tintIcon = ContextCompat.getDrawable(context, R.drawable.profile_redesign_placeholder);
        if (tintIcon != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                tintIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
            } else {
                tintIcon.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
            }
        }
        profileImage.setBackground(tintIcon);
        // Empty text is turned into null because Picasso rejects an empty path but treats null as
        // no image.
        if (url != null) {
            if (url.isEmpty()) {
                url = null;
            }
        }

        final RequestCreator requestCreator = picasso.load(url);
        requestCreator.fit();
        requestCreator.centerCrop();
        final Drawable finalTintIcon = tintIcon;
        requestCreator.into(profileImage, new ImageLoadCallback(profileImage, finalTintIcon, 13));
    }

    /**
     * drawable must be non-null; it is tinted in place before being used as the background and
     * handed to the callback. An empty url is passed to Picasso as it is, unlike in
     * loadProfileImage.
     */
    public static void loadImageWithPlaceholder(String url, final Context context, final ImageView img, final Picasso picasso, final Drawable drawable) {
        Drawable tintIcon = drawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            tintIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            tintIcon.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
        img.setBackground(tintIcon);

        final RequestCreator requestCreator = picasso.load(url);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(img, new ImageLoadCallback(img, tintIcon, 14));
    }

    public static String ensureHttps(final String url) {
        final int startOfHostName = url.indexOf("://");
        final int queryParamLength;
        if (startOfHostName == -1) {
            return "https://" + url;
        } else {
            queryParamLength = url.indexOf('?');
            if (queryParamLength > 0 && queryParamLength < startOfHostName) {
                return "https://" + url;
            } else {
                return url;
            }
        }
    }

    /**
     * Does nothing for a null or empty url or a null context. There is no exception handling here,
     * unlike openUrlSafely.
     */
    public static void openUrl(final Context context, final String url) {
        if (url != null && !url.isEmpty()) {
            final Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(url));
            if (context != null) {
                context.startActivity(i);
            }
        }
    }

    public static String forceHttps(final String url) {
        if (isNonEmpty(url)) {
            if (app.util2.LocaleHelper.toLowerEnglish(url).startsWith("https")) {
                return url;
            } else if (app.util2.LocaleHelper.toLowerEnglish(url).startsWith("http")) {
                return "https" + url.substring(4);
            }
            return "https:" + url;
        }
        return "https://acmeapp.example";
    }

    /**
     * Matches only on the end of the text, so a query or fragment after the extension gives false,
     * and a name ending in "png" with no dot gives true.
     */
    public static boolean isImageUrl(final String url) {
        boolean result = false;
        if (url != null &&
                (
                        app.util2.LocaleHelper.toLowerEnglish(url).endsWith("png") ||
                                app.util2.LocaleHelper.toLowerEnglish(url).endsWith("jpg") ||
                                app.util2.LocaleHelper.toLowerEnglish(url).endsWith("jpeg") ||
                                app.util2.LocaleHelper.toLowerEnglish(url).endsWith("gif")
                )
        ) {
            result = true;
        }
        return result;
    }

    /**
     * The first argument, 2, is InputMethodManager.SHOW_FORCED; with hide flags of 0, a second
     * call hides the keyboard again.
     */
    public static void toggleKeyboard() {
        final InputMethodManager imm = (InputMethodManager) BaseApplication.instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(2, 0);
    }

    /**
     * Not cancelable, so only the OK button closes it. Any exception while building or showing the
     * dialog is passed to v.G.
     */
    public static void showUnsupportedFileDialog(final Context context) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);
            builder.setTitle(context.getResources().getString(R.string.file_unsupported))
                    .setMessage(context.getResources().getString(R.string.file_unsupported_description))
                    .setPositiveButton("" + (context.getResources().getString(R.string.common_ok)), new DialogButtonListener(6))
                    .show().getButton(-1)
                    .setTextColor(context.getColor(R.color.bluecolor));
        } catch (Exception e) {
            v.G(e);
        }
    }

    /**
     * Adding 5 steps over src=" and so assumes a double-quoted value, which runs to the next
     * double quote: '<iframe src="V">' gives V. Only the first src= is read, and no src= or no
     * closing quote gives "".
     */
    public static String extractSrcAttribute(final String html) {
        int start = html.indexOf("src=");
        if (start != -1) {
            // skip past src=" to the start of the value
            start += 5;
            final String rest = html.substring(start);
            final int end = rest.indexOf("\"");
            if (end != -1) {
                return rest.substring(0, end);
            }
        }
        return "";
    }

    /**
     * Picks the URL for the video screen by priority. A playlist link is converted to an embed
     * URL; otherwise a non-empty html snippet gives its src attribute; otherwise a provider named
     * vbrick, in any case, uses its dedicated URL; else the raw URL is used. The thumbnail, empty
     * when missing, and the section name go along as extras. getProviderName must be non-null
     * whenever the first two checks fail.
     */
    public static void openFeedItem(final FeedItemData feedItem, final Context context, final Section feed_type) {
        String item = "";
        if (isNonEmpty(feedItem.getThumbnailUrl()))
            item = feedItem.getThumbnailUrl();

        // Requires both "youtube.com" and "list=" in the URL.
        if (isNonEmpty(feedItem.getUrl()) && feedItem.getUrl().contains("youtube.com") && isYoutubePlaylist(feedItem.getUrl()))
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", item).putExtra("comingFrom", feedTypeName(feed_type)).putExtra("url", toYoutubeEmbedUrl(feedItem.getUrl())));
        else if (isNonEmpty(feedItem.getHtml()))
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", item).putExtra("comingFrom", feedTypeName(feed_type)).putExtra("url", extractSrcAttribute(feedItem.getHtml())));
        else if (feedItem.getProviderName().equalsIgnoreCase("vbrick"))
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", item)
                    .putExtra("comingFrom", feedTypeName(feed_type)).putExtra("url", feedItem.getvBrickVideoUrl()));
        else
            context.startActivity(new Intent(context, LinkVideosViewActivity.class).putExtra("imageUrl", item).putExtra("comingFrom", feedTypeName(feed_type)).putExtra("url", feedItem.getUrl()));
    }

    /**
     * Sections other than HOME, SITE and CONTENT map to "", and so does null.
     */
    public static String feedTypeName(final Section feed_type) {
        if (feed_type == Section.HOME)
            return "homeFeed";
        else if (feed_type == Section.SITE)
            return "siteFeed";
        else if (feed_type == Section.CONTENT)
            return "content";
        return "";
    }

    public static String rejectLocalFileUrl(final String url) {
        if (url.startsWith("file://") || url.contains("file://"))
            return "";
        return url;
    }

    /**
     * Adds the fragment on top of container_layout, leaving the fragment already there in place,
     * and records the step on the back stack under the fragment's class name so Back removes it.
     * context must be an AppCompatActivity. The commit runs asynchronously.
     */
    public static void replaceFragment(final Context context, final BaseFragment fragment) {
        final FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container_layout, fragment, null);
        transaction.addToBackStack(fragment.getClass().getName());
        transaction.commit();
    }

    public static void tintLikedIcon(final Context context) {
        final Drawable likedIcon = ContextCompat.getDrawable(context, R.drawable.content_liked);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            likedIcon.setColorFilter(new BlendModeColorFilter(SettingsStore.getBrandColor(), BlendMode.SRC_ATOP));
        } else {
            likedIcon.setColorFilter(SettingsStore.getBrandColor(), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintCloseIcon(final Context context) {
        final Drawable closeIcon = ContextCompat.getDrawable(context, R.drawable.close_all);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            closeIcon.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.stickwhite_90), BlendMode.SRC_ATOP));
        } else {
            closeIcon.setColorFilter(context.getColor(R.color.stickwhite_90), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Fallback order: first the instance URL plus the file content path with versionID when both
     * ids have text, then without versionID when only fileId has text, then the bare instance URL
     * when it is non-empty, then the base URL, and finally "". The instance URL is joined
     * directly, so it must end with "/". With fileId F1 and versionId V2, the result ends in
     * "files/F1/content?versionID=V2".
     */
    public static String buildFileContentUrl(final String fileId, final String versionId) {
        if (SettingsStore.getOrgSfInstanceUrl() != null) {
            if (hasText(versionId) && hasText(fileId)) {
                return SettingsStore.getOrgSfInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content?versionID=" + versionId;
            }
            if (hasText(fileId)) {
                return SettingsStore.getOrgSfInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/content";
            }
            if (!SettingsStore.getOrgSfInstanceUrl().isEmpty()) {
                return SettingsStore.getOrgSfInstanceUrl();
            }
        }
        if (SettingsStore.getBaseUrl() != null) {
            return SettingsStore.getBaseUrl();
        }

        return "";
    }

    /**
     * fileId is not checked, so a null id puts "null" in the path. Without an instance URL, the
     * result is "".
     */
    public static String buildFileThumbnailUrl(final String fileId) {
        String imageUrl = "";
        if (SettingsStore.getOrgSfInstanceUrl() != null) {
            imageUrl = SettingsStore.getOrgSfInstanceUrl() + "services/data/v43.0/connect/files/" + fileId + "/rendition?type=THUMB720BY480";
        }

        return imageUrl;
    }

    /**
     * Case-insensitive match against two provider names; providerName must be non-null.
     */
    public static boolean isGoogleDrive(final String providerName) {
        return providerName.equalsIgnoreCase("gdrive") || providerName.equalsIgnoreCase("googledrive");
    }

    /**
     * Builds one string from padding markers for the cipher text and key, slices of two chained
     * SHA-512 digests of the plaintext, the Base64 key, the AES-CBC cipher text with its padding
     * stripped, and both ids each interleaved with its SHA-256 hash. Any exception before the
     * final assignment leaves the result as "".
     */
    public static String buildEncryptedKey() {
        String resultKey = "";

        String peopleId = SettingsStore.getOrgIdFromEmail();
        String orgId = SettingsStore.getPeopleIdFallback();

        // Ids of 18 or more characters are cut to their first 15; shorter ids, including those of
        // 16 or 17 characters, are kept whole.
        if (orgId.length() >= 18)
            orgId = orgId.substring(0, 15);
        if (peopleId.length() >= 18)
            peopleId = peopleId.substring(0, 15);

        String cuserId = orgId;
        String cpeopleId = peopleId;

        try {
            long cdateLongValue = new Date().getTime();
            String cSeperator = "#$#$#$";

            // The plaintext is the current time in milliseconds, the separator, orgId, the
            // separator and peopleId, so the cipher text and digests differ from call to call.
            String orgAndPeopleId = cdateLongValue + cSeperator + cuserId + cSeperator + cpeopleId;

            //16 bytes for iv
            String seedString = cuserId+"ACMEAPP";
            // The IV is the first 16 characters of orgId followed by the fixed 7-character suffix.
            // orgId therefore needs at least 9 characters, or substring throws and the method
            // returns "".
            String ivString = seedString.substring(0,16);
            byte[] iv = ivString.getBytes();
            // The AES key is the 32-byte SHA-256 of orgId, so AES runs with a 256-bit key.
            byte[]key = digest("SHA-256",cuserId.getBytes());

            byte[] plainText = orgAndPeopleId.getBytes();
            byte[] hashedPlainText = digest("SHA-512",plainText);
            byte[] doubleHashedPlainText = digest("SHA-512", hashedPlainText);
            // SHA-512 gives 64 bytes, which is 88 Base64 characters. The first 40 characters of
            // the single hash and the first 32 of the double hash are kept.
            String firstHalf  = Base64.encodeToString(hashedPlainText, Base64.NO_WRAP);
            firstHalf = firstHalf.substring(0,40);
            String secondHalf  = Base64.encodeToString(doubleHashedPlainText, Base64.NO_WRAP);
            secondHalf  = secondHalf .substring(0,32);

            String encryptedText = null;
            try {
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
                encryptedText = Base64.encodeToString(cipher.doFinal(plainText), Base64.NO_WRAP);
            } catch (Exception ex) {
                ex.printStackTrace();
                v.G(ex);
            }
            encryptedText = encryptedText.replaceAll("\n", "");

            // One marker letter for the cipher text: C when there is no '=', A for "==" and B for
            // a single '='. The matched padding is removed from the text.
            String encryptedTextEquality = "";
            if (encryptedText.endsWith("=") == false)
                encryptedTextEquality = "C"; //NONE

            if (encryptedText.endsWith("==")) {
                encryptedText = removeSuffix(encryptedText, "==");
                encryptedTextEquality = "A"; //DOUBLE_EQUAL
            }
            if (encryptedText.endsWith("=")) {
                encryptedText = removeSuffix(encryptedText, "=");
                encryptedTextEquality = "B"; //SINGLE_EQUAL
            }

            String keyEquality = "";

            // A 32-byte key encodes to 44 characters ending in one '=', so keyEquality becomes "b"
            // and that '=' is dropped. Lower-case letters keep these markers apart from the
            // cipher-text markers.
            String key64 = Base64.encodeToString(key, Base64.NO_WRAP);
            key64 = key64.replaceAll("\n", "");

            if (key64.endsWith("=") == false)
                keyEquality = "c"; //NONE

            if (key64.endsWith("==")) {
                keyEquality += "a"; //DOUBLE_EQUAL
                key64 = removeSuffix(key64, "==");
            }

            if (key64.endsWith("=")) {
                keyEquality += "b";  //SINGLE_EQUAL
                key64 = removeSuffix(key64, "=");
            }

            // Layout: two marker letters, firstHalf[0,32), firstHalf[0,16) again, key64,
            // firstHalf[16,32), the cipher text, secondHalf, then orgId and peopleId, each
            // interleaved with its hash.
            resultKey = encryptedTextEquality + keyEquality + firstHalf.substring(0,32) + firstHalf.substring(0,16) + key64 + firstHalf.substring(16,32) +
                    encryptedText + secondHalf + interleaveWithHash(cuserId) + interleaveWithHash(cpeopleId);

        } catch (Exception e) {
            e.printStackTrace();
            v.G(e);
        }
        return resultKey;
    }

    /**
     * Returns the text after the first "&versionId=", so "abc&versionId=123" gives "123". split
     * drops trailing empty strings, so "abc&versionId=" yields null, as does null input. If the
     * marker appears twice, only the piece between the two markers is returned.
     */
    public static String extractVersionId(final String resourceId) {
        if (resourceId != null && resourceId.contains("&versionId=")) {
            final String[] parts = resourceId.split("&versionId=");
            if (parts.length > 1) {
                return parts[1];
            }

        }
        return null;
    }

    /**
     * Lower-cases with toLowerEnglish, so "0F" and "0f" both match; "null" and empty text give
     * false.
     */
    public static boolean isSalesforceId(final String string) {
        return isNonEmpty(string) && app.util2.LocaleHelper.toLowerEnglish(string).startsWith("0f");
    }

    /**
     * Upper-cases only the first character, using the default locale: "hello world" gives "Hello
     * world". null and "" come back unchanged.
     */
    public static String capitalize(final String str) {
        String result = str;
        if (str != null && !str.isEmpty())
            result = str.substring(0, 1).toUpperCase() + str.substring(1);
        return result;
    }

    /**
     * Tints the passed drawable in place with systemgrey2.
     */
    public static void tintDrawableGrey(final BaseApplication context, final Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.setColorFilter(new BlendModeColorFilter(context.getColor(R.color.systemgrey2), BlendMode.SRC_ATOP));
        } else {
            drawable.setColorFilter(context.getColor(R.color.systemgrey2), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * True when the networks object exists and at least one of its three profiles is non-null;
     * socialProfile itself must be non-null.
     */
    public static boolean hasSocialNetworks(final SocialCampaign socialProfile)
    {
        return (socialProfile.getNetworks() != null &&
                (
                        socialProfile.getNetworks().getTwitter() != null ||
                                socialProfile.getNetworks().getLinkedin() != null ||
                                socialProfile.getNetworks().getFacebook() != null
                )
        );
    }

    public static int getBlackAlpha40(Context context) {
        return context.getColor(R.color.black_40a);
    }

    /**
     * Reads the stored brand color, defaulting to SettingsStore's value, so "#336699" becomes
     * 0x66336699, a partly transparent color. Other lengths reach Color.parseColor unchanged; it
     * accepts #AARRGGBB and named colors and throws IllegalArgumentException for anything it
     * cannot read.
     */
    public static int getBrandColor() {
        String hex = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("brandcolor", SettingsStore.getDefaultBrandColor());

        // #RRGGBB gets a 0x66 alpha prefix
        if (hex.length() == 7)
            hex = "#66" + hex.subSequence(1, hex.length());

        return Color.parseColor(hex);
    }

    /**
     * Gives 4dp corners and a 1dp border in systemgrey5, wrapped in a ShapeAppearance.
     */
    public static ShapeAppearance createShapeAppearance(final Context context) {
        final com.makeramen.roundedimageview.RoundedTransformationBuilder builder = new com.makeramen.roundedimageview.RoundedTransformationBuilder();
        builder.cornerRadiusDp(4f);
        builder.borderWidthDp(1f);
        builder.borderColor(ColorStateList.valueOf(context.getColor(R.color.systemgrey5)));
        return new ShapeAppearance(builder);
    }

    /**
     * Each call builds a new client with a 10,485,760-byte (10 MiB) disk cache in the app cache
     * directory. HttpRequestInterceptor is added as an application interceptor, which runs once
     * per call, ahead of the cache and network.
     */
    public static OkHttpClient createHttpClient() {
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.cache(new Cache(BaseApplication.instance.getCacheDir(), 10485760L));
        httpClientBuilder.addInterceptor(new HttpRequestInterceptor());
        return httpClientBuilder.build();
    }


    /**
     * Posts only when the user's timezone name is set. The count is posted as text on channel 0 of
     * LiveDataBus, and that channel's BusLiveData is created on first use. postValue hands the
     * value to the main thread, so when several posts arrive before it runs, only the last is
     * delivered.
     */
    public static void postBusValue(int count) {
        if (isNonEmpty(SettingsStore.getUserTimezoneName())) {
            String value = "" + count;
            SparseArray channels = LiveDataBus.BusHolder.buses;
            androidx.lifecycle.MutableLiveData liveData = (LiveDataBus.BusLiveData) channels.get(0);
            if (liveData == null) {
                liveData = new LiveDataBus.BusLiveData();
                channels.put(0, liveData);
            }
            liveData.postValue(value);
        }
    }

    /** Set while a device-credential check is running, so a b2 screen's resume does not start another. */
    public static boolean isAuthenticating;

    /**
     * Plain null-or-empty test, the same as hasText; unlike isNonEmpty, the text "null" passes.
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }
}
