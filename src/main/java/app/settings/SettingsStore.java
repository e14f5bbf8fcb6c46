/*
 * Keeps the app's user and organisation settings in three tiers: values held in memory on
 * FileUploadCache fields, a settings database reached through DatabaseHolder that is read and
 * written only while the logged-in flag is set, and one SharedPreferences file,
 * "NextPageTokenPopular", for flags and counters. Most string getters try memory first, then the
 * database when logged in, and otherwise return "". Most string setters ignore empty or unchanged
 * input, update memory, and persist only when logged in. The same class is also a multi-role
 * object: its tokenKind field decides whether primary and secondary hold a Gson EnumSet
 * constructor's type, a jsoup text collector, an OkHttp-to-Retrofit callback bridge or crop-screen
 * options. A lazily created shared instance carries the brand-colour setter and the deep-link
 * type.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.inject.Provider;
import com.google.gson.internal.ObjectConstructor;
import com.oblalin.aurora.sfcore.views.cropper.CropImageActivity;

import htmlnodes.HtmlText;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import core.ContentListingSource;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dialogs.AppUtils;

import app.home.ResponseUtils;

import analytics.AnalyticsTracker;
import app.application.BaseApplication;
import database.DatabaseHolder;
import device.DeviceConfig;
import errors.ErrorUtils;
import helpers.CropFlags;
import sfcrop.SfCropImageOptions;
import theme.ThemeUtils;
import upload.FileUploadCache;
import viewmodel.ViewModelScopes;
import zeuscrop.ZeusCropImageOptions;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jsoup.select.NodeVisitor;

import retrofit2.OkHttpCalls;

/**
 * Implements three unrelated callback interfaces. Each override casts primary or secondary to the
 * type its own role needs, so calling one on an instance built for another role fails with a
 * ClassCastException at the first cast.
 */
public final class SettingsStore implements ObjectConstructor, NodeVisitor, Callback {
    /**
     * The shared instance that getInstance creates on first use with kind 5 and both payload
     * fields null. setBrandColor later writes its compiled Pattern and Matcher into this
     * instance's secondary and primary.
     */
    public static SettingsStore INSTANCE;

    /**
     * Selects what primary and secondary hold. The two-argument (int, Object) constructor gives
     * kind 6 ZeusCropImageOptions and every other kind SfCropImageOptions. Kind 7 is the Gson map
     * holder and kind 0 the Provider-backed map. createCropIntent and startCropActivity only test
     * for 4 and treat every other kind as the Zeus branch.
     */
    public int tokenKind;
    public Object secondary;
    public Object primary;

    /**
     * Three-field constructor for roles whose payloads the caller supplies directly. For example,
     * the OkHttp bridge needs a retrofit2.Call in primary and a retrofit2.Callback in secondary,
     * and the jsoup visitor needs a StringBuilder in secondary before traversal starts.
     */
    public SettingsStore(int tokenKind, Object primary, Object secondary) {
        this.tokenKind = tokenKind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The (ResponseUtils) cast selects the constructor that sets only tokenKind. Without it, the
     * (int, Object) overload would be chosen and would build crop options in primary.
     */
    public static SettingsStore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SettingsStore(5, (ResponseUtils) null);
        }
        return INSTANCE;
    }

    /**
     * Every preference read in this class opens the same file with mode 0 (private to the app), so
     * all flags and counters share one key space. A key that was never written yields the getter's
     * default, here 0.
     */
    public static int getNotificationCount() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getInt("notificationCount", 0);
    }

    /**
     * Goes through CallbackUtils.putInt with the same file name and mode, so getNotificationCount
     * reads back the value written here.
     */
    public static void setNotificationCount(int notificationCount) {
        Context context = BaseApplication.instance;
        CallbackUtils.putInt(context, "NextPageTokenPopular", 0, "notificationCount", notificationCount);
    }

    public static boolean isRecentMentionsSelected() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("recentMentionsSelected", false);
    }

    /**
     * Reads 2 when the status has never been stored.
     */
    public static int getAppRunningStatus() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getInt("AppRunningStatus", 2);
    }

    /**
     * Stays 0 until setDarkMode stores another value. The meaning of each number is left to the
     * callers.
     */
    public static int getDarkMode() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getInt("darkMode", 0);
    }

    public static void setDarkMode(int darkMode) {
        Context context = BaseApplication.instance;
        CallbackUtils.putInt(context, "NextPageTokenPopular", 0, "darkMode", darkMode);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after this call already sees the new time.
     */
    public static void setAppPausedTime(long time) {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("AppPausedTime", time);
        editor.apply();
    }

    public static void setAppRunningStatus(int appRunningStatus) {
        Context context = BaseApplication.instance;
        CallbackUtils.putInt(context, "NextPageTokenPopular", 0, "AppRunningStatus", appRunningStatus);
    }

    /**
     * Unlike most string setters there is no unchanged check, so a repeated value still rewrites
     * the database when logged in. When logged out, the id is set in memory only and is lost when
     * the process ends, unless a later call made after login persists it.
     */
    public static void setClientId(String clientId) {
        if (!AppUtils.isNonEmpty(clientId)) {
            return;
        }
        FileUploadCache.clientId = clientId;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("ClientId", clientId);
        }
    }

    /**
     * The resolution order shared by most string getters here. A logged-out caller never reaches
     * the database, even if an older value is stored there, and gets "" once the memory value is
     * empty.
     */
    public static String getClientId() {
        if (AppUtils.isNonEmpty(FileUploadCache.clientId)) {
            return FileUploadCache.clientId;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("ClientId");
        } else {
            return "";
        }
    }

    /**
     * The guard pattern of most string setters. Empty input is ignored. An equal memory value
     * returns early, which avoids a database write. Persistence happens only while logged in.
     */
    public static void setOrgSfInstanceUrl(String orgSfInstanceUrl) {
        if (!AppUtils.isNonEmpty(orgSfInstanceUrl)) {
            return;
        }
        // isNonEmpty is tested first so that equals is never called on a null memory value.
        if (AppUtils.isNonEmpty(FileUploadCache.orgSfInstanceUrl) && FileUploadCache.orgSfInstanceUrl
                .equals(orgSfInstanceUrl)) {
            return;
        }
        FileUploadCache.orgSfInstanceUrl = orgSfInstanceUrl;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("OrgSfInstanceUrl", orgSfInstanceUrl);
        }
    }

    public static String getOrgSfInstanceUrl() {
        if (AppUtils.isNonEmpty(FileUploadCache.orgSfInstanceUrl)) {
            return FileUploadCache.orgSfInstanceUrl;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("OrgSfInstanceUrl");
        } else {
            return "";
        }
    }

    public static void setOrgIdFromEmail(String orgIdFromEmail) {
        if (!AppUtils.isNonEmpty(orgIdFromEmail)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.orgIdFromEmail) && FileUploadCache.orgIdFromEmail
                .equals(orgIdFromEmail)) {
            return;
        }
        FileUploadCache.orgIdFromEmail = orgIdFromEmail;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("OrgIdFromEmail", orgIdFromEmail);
        }
    }

    public static String getOrgIdFromEmail() {
        if (AppUtils.isNonEmpty(FileUploadCache.orgIdFromEmail)) {
            return FileUploadCache.orgIdFromEmail;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("OrgIdFromEmail");
        } else {
            return "";
        }
    }

    /**
     * Persisted under the lower-case key "orgName". Any reader must use the same spelling.
     */
    public static void setOrgName(String orgName) {
        if (!AppUtils.isNonEmpty(orgName)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.orgName) && FileUploadCache.orgName
                .equals(orgName)) {
            return;
        }
        FileUploadCache.orgName = orgName;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("orgName", orgName);
        }
    }

    /**
     * Chooses a colour string from memory, then from the database when logged in, else the theme
     * default. The useDefaultBrandColor switch then forces the default, and an empty result also
     * becomes the default. Color.parseColor throws IllegalArgumentException when the chosen string
     * is not in a form it accepts.
     */
    public static int getBrandColor() {
        String brandcolor = "";
        if (AppUtils.isNonEmpty(FileUploadCache.brandColor)) {
            brandcolor = FileUploadCache.brandColor;
        } else if (isUserLoggedIn()) {
            brandcolor = DatabaseHolder.getDatabase().getString("brandcolor");
        } else {
            brandcolor = ThemeUtils.getDefaultColor();
        }
        if (AppUtils.isNonEmpty(brandcolor)) {
            int mode = DeviceConfig.uiMode;
            if (DeviceConfig.useDefaultBrandColor) {
                brandcolor = ThemeUtils.getDefaultColor();
            }
        } else {
            brandcolor = ThemeUtils.getDefaultColor();
        }
        return Color.parseColor(brandcolor);
    }

    /**
     * Produces the same value as getBrandColor by the same selection steps.
     */
    public static int getBrandColorValue() {
        String brandcolor = "";

        if (AppUtils.isNonEmpty(FileUploadCache.brandColor)) {
            brandcolor = FileUploadCache.brandColor;
        } else if (isUserLoggedIn()) {
            brandcolor = DatabaseHolder.getDatabase().getString("brandcolor");
        } else {
            brandcolor = ThemeUtils.getDefaultColor();
        }

        if (AppUtils.isNonEmpty(brandcolor)) {
            int mode = DeviceConfig.uiMode;
            if (DeviceConfig.useDefaultBrandColor) {
                brandcolor = ThemeUtils.getDefaultColor();
            }
        } else {
            brandcolor = ThemeUtils.getDefaultColor();
        }

        return Color.parseColor(brandcolor);
    }

    /**
     * Uses the same selection as getBrandColor, then puts the alpha byte 33 hex in front of the
     * digits. For example, "#1A2B3C" becomes "#331A2B3C": the colour at 51 of 255 opacity, about
     * 20%.
     */
    public static int getBrandColorWithAlpha() {
        String brandcolor = "";
        if (AppUtils.isNonEmpty(FileUploadCache.brandColor)) {
            brandcolor = FileUploadCache.brandColor;
        } else if (isUserLoggedIn()) {
            brandcolor = DatabaseHolder.getDatabase().getString("brandcolor");
        } else {
            brandcolor = ThemeUtils.getDefaultColor();
        }
        if (AppUtils.isNonEmpty(brandcolor)) {
            int mode = DeviceConfig.uiMode;
            if (DeviceConfig.useDefaultBrandColor) {
                brandcolor = ThemeUtils.getDefaultColor();
            }
        } else {
            brandcolor = ThemeUtils.getDefaultColor();
        }
        return Color.parseColor("#33" + brandcolor.replace("#", ""));
    }

    /**
     * An instance method, reached through an object such as getInstance(). It replaces that
     * object's primary and secondary with the matcher and pattern, so it must not be called on an
     * instance whose payload fields serve another role.
     */
    public final void setBrandColor(String brandColor) {
        if (!AppUtils.isNonEmpty(brandColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.brandColor) && FileUploadCache.brandColor.equals(
                brandColor)) {
            return;
        }

        // The old colour is read before the memory value changes. getBrandColorHex returns the
        // theme default while useDefaultBrandColor is on, so in that case the comparison runs
        // against the default.
        String old = getBrandColorHex();

        // Any case-insensitive difference from the old value, including going from empty to set,
        // starts a fresh download of the mobile content assets, and a null old value skips the
        // download. For example, old "#1A2B3C" and new "1a2b3c" still differ because of the '#',
        // so they count as a change.
        if (old != null &&
                (old.isEmpty() && !brandColor.isEmpty() ||
                        !old.equalsIgnoreCase(brandColor))) {
            AppUtils.downloadMobileContentAssets();
        }

        if (brandColor != null) {
            // Only a six-character value is kept. Any other length, including a seven-character
            // "#1a2b3c", is replaced by the theme default before a missing '#' is added, so
            // "1a2b3c" becomes "#1a2b3c".
            if (brandColor.length() != 6) {
                brandColor = ThemeUtils.getDefaultColor();
            }
            if (!brandColor.contains("#")) {
                brandColor = "#".concat(brandColor);
            }
        } else {
            return;
        }
        //Check for correct RGB
        Pattern pattern;
        Matcher matcher;
        // Matches '#' followed by exactly six or exactly three hex digits. A failed match falls
        // back to the theme default, which is not checked again.
        String HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$";
        pattern = Pattern.compile(HEX_PATTERN);
        secondary = pattern;
        matcher = pattern.matcher(brandColor);
        primary = matcher;
        if (!matcher.matches()) {
            brandColor = ThemeUtils.getDefaultColor();
        }

        // Saved in memory and under "brandcolor", the key every brand-colour getter reads.
        FileUploadCache.brandColor = brandColor;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("brandcolor", brandColor);
        }
    }

    public static void setAlertBackgroundColor(String alertBackgroundColor) {
        if (!AppUtils.isNonEmpty(alertBackgroundColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.alertBackgroundColor)
                && FileUploadCache.alertBackgroundColor.equals(alertBackgroundColor)) {
            return;
        }
        FileUploadCache.alertBackgroundColor = alertBackgroundColor;
        if (isUserLoggedIn()) {
            if (AppUtils.isNonEmpty(alertBackgroundColor)) {
                DatabaseHolder.getDatabase()
                              .putString("alertBackgroundColor", alertBackgroundColor);
            } else {
                DatabaseHolder.getDatabase().putString("alertBackgroundColor", "");
            }
        }
    }

    /**
     * Returns the raw string rather than a parsed int, and uses a different order from
     * getBrandColor. The default-colour switch wins before any stored value is examined, and when
     * logged out with nothing in memory it returns "" rather than the default.
     */
    public static String getBrandColorHex() {
        int mode = DeviceConfig.uiMode;
        if (DeviceConfig.useDefaultBrandColor) {
            return ThemeUtils.getDefaultColor();
        } else if (AppUtils.isNonEmpty(FileUploadCache.brandColor)) {
            return FileUploadCache.brandColor;
        } else if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("brandcolor");
        } else {
            return "";
        }
    }

    /**
     * Saved under "alerttextColor", which getAlertTextColor reads, so the two spellings must stay
     * identical.
     */
    public static void setAlertTextColor(String alertTextColor) {
        if (!AppUtils.isNonEmpty(alertTextColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.alertTextColor) && FileUploadCache.alertTextColor
                .equals(alertTextColor)) {
            return;
        }
        FileUploadCache.alertTextColor = alertTextColor;
        if (isUserLoggedIn()) {
            if (AppUtils.isNonEmpty(alertTextColor)) {
                DatabaseHolder.getDatabase().putString("alerttextColor", alertTextColor);
            } else {
                DatabaseHolder.getDatabase().putString("alerttextColor", "");
            }
        }
    }

    /**
     * isSysAdmin and isSystemAdmin read two different keys, "isSysAdmin" and "systemadmin".
     * setSysAdmin writes only the first.
     */
    public static boolean isSysAdmin() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isSysAdmin", false);
    }

    public static boolean isSystemAdmin() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("systemadmin", false);
    }

    public static boolean isAppManager() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isAppManager", false);
    }

    public static boolean isPinEnabled() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("IsPinEnabled", false);
    }

    /**
     * Booleans are written through ResponseUtils.putBoolean with the same file and mode that the
     * getters open.
     */
    public static void setMaintenanceModeEnabled(boolean maintenanceModeEnabled) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "isMaintenanceModeEnabled", maintenanceModeEnabled);
    }

    public static boolean isMaintenanceModeEnabled() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isMaintenanceModeEnabled", false);
    }

    /**
     * The getter and setHomeCarousalOn share the key "getisHomeCarousalOn". The carousel counts as
     * on until a false is stored.
     */
    public static boolean isHomeCarousalOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("getisHomeCarousalOn", true);
    }

    public static void setHomeCarousalOn(boolean homeCarousalOn) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "getisHomeCarousalOn", homeCarousalOn);
    }

    /**
     * Album, event, page and feed default to on. Department, country, city and state display
     * default to off.
     */
    public static boolean isAlbumOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isAlbumOn", true);
    }

    public static boolean isEventOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isEventOn", true);
    }

    public static boolean isPageOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isPageOn", true);
    }

    public static boolean isDepartmentDisplayOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isDepartmentDisplayOn", false);
    }

    public static boolean isCountryDisplayOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isCountryDisplayOn", false);
    }

    public static boolean isCityDisplayOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isCityDisplayOn", false);
    }

    public static boolean isStateDisplayOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isStateDisplayOn", false);
    }

    public static boolean isFeedOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isFeedOn", true);
    }

    public static void setMobileAppAdditionalSecurityEnabled(
            boolean mobileAppAdditionalSecurityEnabled) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "mobileAppAdditionalSecurityEnabled", mobileAppAdditionalSecurityEnabled);
    }

    public static void setFeedOn(boolean feedOn) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "isFeedOn", feedOn);
    }

    public static boolean isSegmentEnabled() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isSegmentEnabled", false);
    }

    public static void setSegmentEnabled(boolean segmentEnabled) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "isSegmentEnabled", segmentEnabled);
    }

    /**
     * getHasConnectedTwitterAccount reads this same key and defaults to false.
     */
    public static void setHasConnectedTwitterAccount(boolean hasConnectedTwitterAccount) {
        String lastUrl = AppUtils.lastUrl;
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "hasConnectedTwitterAccount",
                        hasConnectedTwitterAccount);
    }

    public static void setHasConnectedLinkedinAccount(boolean hasConnectedLinkedinAccount) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "hasConnectedLinkedinAccount",
                        hasConnectedLinkedinAccount);
    }

    public static void setPollingEnabled(boolean ispollingenabled) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "ispollingenabled",
                        ispollingenabled);
    }

    public static void setListingCount(int listingCount) {
        Context context = BaseApplication.instance;
        CallbackUtils.putInt(context, "NextPageTokenPopular", 0, "ListingCount", listingCount);
    }

    /**
     * Reads 16 when no count has been stored.
     */
    public static int getListingCount() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getInt("ListingCount", 16);
    }

    /**
     * Shares the key "issegmentationInProgress" with setSegmentationInProgress. Both spellings
     * must match exactly.
     */
    public static boolean isSegmentationInProgress() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("issegmentationInProgress", false);
    }

    /**
     * Shares the key "getisSiteCarousalOn" with isSiteCarousalOn, whose default is on.
     */
    public static void setSiteCarousalOn(boolean getisSiteCarousalOn) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "getisSiteCarousalOn", getisSiteCarousalOn);
    }

    public static boolean isSiteCarousalOn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("getisSiteCarousalOn", true);
    }

    public static void setNeeSyncApi(boolean val) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "neeSyncApi", val);
    }

    public static void setSegmentationInProgress(boolean val) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "issegmentationInProgress", val);
    }

    public final void setAppType(int appType) {
        BaseApplication.instance.startCount = 2;
        Context context = BaseApplication.instance;
        CallbackUtils.putInt(context, "NextPageTokenPopular", 0, "app_type", 2);
    }

    public static void setAppManager(boolean val) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "isAppManager", val);
    }

    public static void setNetworkAvailable(boolean val) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "NetworkAvailable", val);
    }

    /**
     * Stores a single combined flag: true when any of the three features is on, false only when
     * all three are off. The three inputs are not stored separately.
     */
    public static void setEmployeeAdvocacyEnabled(boolean isRecognitionEnabled,
            boolean isCommunityEnabled, boolean isGrabbit) {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        if (isRecognitionEnabled || isCommunityEnabled || isGrabbit) {
            editor.putBoolean("isEmployeeAdvocacyEnabled", true);
        } else {
            editor.putBoolean("isEmployeeAdvocacyEnabled", false);
        }
        editor.apply();
    }

    public static boolean isEmployeeAdvocacyEnabled() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isEmployeeAdvocacyEnabled", false);
    }

    /**
     * getAlertCount reads this key back, with 0 as its default.
     */
    public static void setAlertCount(int alertCount) {
        Context context = BaseApplication.instance;
        CallbackUtils.putInt(context, "NextPageTokenPopular", 0, "alertCount", alertCount);
    }

    /**
     * The value is kept as the text "true" or "false", so the key can also be absent.
     * SharedPreferences treats putString with null as removing the key, so a reader can tell
     * "never set" apart from false.
     */
    public static void setExpertiseCreateControlledByManager(Boolean controlledByManager) {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        if (controlledByManager != null) {
            editor.putString("expertiseCreateControlledByManager",
                             Boolean.toString(controlledByManager.booleanValue()));
        } else {
            editor.putString("expertiseCreateControlledByManager", null);
        }
        editor.apply();
    }

    /**
     * Takes a snapshot of the system notification setting as a boolean, so that
     * syncPushNotificationState can later detect a change.
     */
    public static void savePushNotificationEnabled() {

        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pushNotificationEnabled",
                          NotificationManagerCompat.from(BaseApplication.instance).areNotificationsEnabled());
        editor.apply();
    }

    /**
     * Reports to analytics only when the current system setting differs from the last snapshot and
     * a bundle code exists, then takes a new snapshot so the same state is not reported twice.
     * Because the stored default is false, a first run with notifications allowed and a bundle
     * code present reports once.
     */
    public static void syncPushNotificationState() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        if (preferences.getBoolean("pushNotificationEnabled", false)
                != NotificationManagerCompat.from(BaseApplication.instance)
                                            .areNotificationsEnabled()
                && AppUtils.isNonEmpty(SettingsStore.getInstance().getBundleCode())) {
            AnalyticsTracker.getInstance().setPushNotificationEnabled(
                    NotificationManagerCompat.from(BaseApplication.instance)
                                             .areNotificationsEnabled());
            savePushNotificationEnabled();
        }
    }

    /**
     * Gates every database read and write in this class. Within this class its key is written by
     * setUserLoggedIn and cleared by clearSession.
     */
    public static boolean isUserLoggedIn() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("setUserLoggedIn", false);
    }

    public static String getFcmToken() {
        if (AppUtils.isNonEmpty(FileUploadCache.fcmToken)) {
            return FileUploadCache.fcmToken;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("fcmToken");
        } else {
            return "";
        }
    }

    /**
     * Both the memory copy and the stored copy pass through AppUtils.formatDisplayText on the way
     * out. setFeedPlaceholder escapes single quotes on the way in, so the escaped form is what
     * gets stored.
     */
    public static String getFeedPlaceholder() {
        if (AppUtils.isNonEmpty(FileUploadCache.feedPlaceholder)) {
            return AppUtils.formatDisplayText(FileUploadCache.feedPlaceholder);
        }
        if (isUserLoggedIn()) {
            return AppUtils.formatDisplayText(
                    DatabaseHolder.getDatabase().getString("feedPlaceholder"));
        } else {
            return "";
        }
    }

    public static void setFeedPlaceholder(String feedPlaceholder) {
        // Escaping runs before the empty and unchanged checks, so those checks compare escaped
        // text with the escaped memory value.
        feedPlaceholder = AppUtils.escapeSingleQuotes(feedPlaceholder);
        if (!AppUtils.isNonEmpty(feedPlaceholder)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.feedPlaceholder) && FileUploadCache.feedPlaceholder
                .equals(feedPlaceholder)) {
            return;
        }
        FileUploadCache.feedPlaceholder = feedPlaceholder;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("feedPlaceholder", feedPlaceholder);
        }
    }

    public static String getFeedMode() {
        if (AppUtils.isNonEmpty(FileUploadCache.feedMode)) {
            return FileUploadCache.feedMode;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("feedMode");
        } else {
            return "";
        }
    }

    public static void setFeedMode(String feedMode) {
        if (!AppUtils.isNonEmpty(feedMode)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.feedMode) && FileUploadCache.feedMode.equals(
                feedMode)) {
            return;
        }
        FileUploadCache.feedMode = feedMode;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("feedMode", feedMode);
        }
    }

    public static boolean isRecognitionEnabled() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getBoolean("isRecognitionEnabled", true);
    }

    public static void setRecognitionEnabled(boolean isRecognitionEnabled) {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "isRecognitionEnabled",
                        isRecognitionEnabled);
    }

    /**
     * Sets IsBaseUrlAvailable whenever a new non-empty URL arrives, even when logged out and the
     * URL itself is kept only in memory.
     */
    public static void setBaseUrl(String baseUrl) {
        if (!AppUtils.isNonEmpty(baseUrl)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.baseUrl) && FileUploadCache.baseUrl.equals(
                baseUrl)) {
            return;
        }
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "IsBaseUrlAvailable", true);
        FileUploadCache.baseUrl = baseUrl;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("baseurl", baseUrl);
        }
    }

    /**
     * Never returns empty. When nothing is in memory, nothing is in the database, or the user is
     * logged out, it falls back to a fixed default address.
     */
    public static String getBaseUrl() {
        if (AppUtils.isNonEmpty(FileUploadCache.baseUrl)) {
            return FileUploadCache.baseUrl;
        }
        if (isUserLoggedIn()) {
            String baseUrl = DatabaseHolder.getDatabase().getString("baseurl");
            if (AppUtils.isNonEmpty(baseUrl)) {
                return baseUrl;
            }
        }
        return "https://app.example";
    }

    public static void setBaseUrlInternalLink(String baseUrlforInternalLink) {
        if (!AppUtils.isNonEmpty(baseUrlforInternalLink)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.baseUrlInternalLink)
                && FileUploadCache.baseUrlInternalLink.equals(baseUrlforInternalLink)) {
            return;
        }
        // Single quotes are escaped before the memory value is set, and the database copy is taken
        // from that memory value, so both hold the same escaped text.
        FileUploadCache.baseUrlInternalLink = AppUtils.escapeSingleQuotes(
                baseUrlforInternalLink);

        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase()
                          .putString("baseurl_internal_link", FileUploadCache.baseUrlInternalLink);
        }
    }

    /**
     * When logged in with nothing stored, it falls back to getBaseUrl, which never returns empty.
     * When logged out with nothing in memory, it returns "".
     */
    public static String getBaseUrlInternalLink() {
        if (AppUtils.isNonEmpty(FileUploadCache.baseUrlInternalLink)) {
            return FileUploadCache.baseUrlInternalLink;
        }
        if (isUserLoggedIn()) {
            ViewModelScopes.log("DatabaseLog", "SharedPrefrenceManager baseurl_internal_link");
            String baseurl_internal_link = DatabaseHolder.getDatabase()
                                                         .getString("baseurl_internal_link");
            if (!AppUtils.isNonEmpty(baseurl_internal_link)) {
                baseurl_internal_link = getBaseUrl();
            }
            return baseurl_internal_link;
        } else {
            return "";
        }
    }

    /**
     * putLong unboxes the Long, so passing null throws a NullPointerException.
     */
    public static void setCurrentUserTimeZone(Long currentUsertimezone) {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("CurrentUserTimeZone", currentUsertimezone);
        editor.apply();
    }

    /**
     * Returns 0 when nothing has been stored. getTimezoneOffset returns this same value.
     */
    public static Long getCurrentUserTimeZone() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        Long timezone = preferences.getLong("CurrentUserTimeZone", 0L);
        return timezone;
    }

    public static void setSegmentAttributeValue(String segmentAttributeValue) {
        if (!AppUtils.isNonEmpty(segmentAttributeValue)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.segmentAttributeValue) && FileUploadCache.segmentAttributeValue
                .equals(segmentAttributeValue)) {
            return;
        }
        FileUploadCache.segmentAttributeValue = segmentAttributeValue;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase()
                          .putString("segmentAttributeValue", segmentAttributeValue);
        }
    }

    public static String getSegmentAttributeValue() {
        if (AppUtils.isNonEmpty(FileUploadCache.segmentAttributeValue)) {
            return FileUploadCache.segmentAttributeValue;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("segmentAttributeValue");
        } else {
            return "";
        }
    }

    public static void setSegmentColumnName(String segmentColumnName) {
        if (!AppUtils.isNonEmpty(segmentColumnName)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.segmentColumnName) && FileUploadCache.segmentColumnName
                .equals(segmentColumnName)) {
            return;
        }
        FileUploadCache.segmentColumnName = segmentColumnName;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("segmentColumnName", segmentColumnName);
        }
    }

    public static String getSegmentColumnName() {
        if (AppUtils.isNonEmpty(FileUploadCache.segmentColumnName)) {
            return FileUploadCache.segmentColumnName;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("segmentColumnName");
        } else {
            return "";
        }
    }

    /**
     * Getter and setter share the key "getUserTimezoneName". The default is "".
     */
    public static String getUserTimezoneName() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getString("getUserTimezoneName", "");
    }

    public static void setUserTimezoneName(String userTimezoneName) {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("getUserTimezoneName", userTimezoneName);
        editor.apply();
    }

    /**
     * getTimezoneId returns this value unchanged.
     */
    public static String getUserTimezoneIso() {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        return preferences.getString("getUserTimezoneIso", "");
    }

    public static void setUserTimezoneIso(String getUserTimezoneIso) {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("getUserTimezoneIso", getUserTimezoneIso);
        editor.apply();
    }

    public static void setCurrentTime(long CurrentTime) {
        SharedPreferences preferences = BaseApplication.instance.getSharedPreferences(
                "NextPageTokenPopular", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("currenttime", CurrentTime);
        editor.apply();
    }

    public static String getMyDepartment() {
        if (AppUtils.isNonEmpty(FileUploadCache.myDepartment)) {
            return FileUploadCache.myDepartment;
        }
        if (SettingsStore.isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("mydepartment");
        } else {
            return "";
        }
    }

    public static void setMyDepartment(String myDepartment) {
        if (!AppUtils.isNonEmpty(myDepartment)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.myDepartment) && FileUploadCache.myDepartment
                .equals(myDepartment)) {
            return;
        }
        FileUploadCache.myDepartment = myDepartment;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("mydepartment", myDepartment);
        }
    }

    public static String getSplashImgUrl() {
        if (AppUtils.isNonEmpty(FileUploadCache.splashImgUrl)) {
            return FileUploadCache.splashImgUrl;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("splashImgUrl");
        } else {
            return "";
        }
    }

    public static void setSplashImgUrl(String splashImgUrl) {
        if (!AppUtils.isNonEmpty(splashImgUrl)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.splashImgUrl) && FileUploadCache.splashImgUrl
                .equals(splashImgUrl)) {
            return;
        }
        FileUploadCache.splashImgUrl = splashImgUrl;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("splashImgUrl", splashImgUrl);
        }
    }

    public static String getSimpplrUserActive() {
        if (AppUtils.isNonEmpty(FileUploadCache.simpplrUserActive)) {
            return FileUploadCache.simpplrUserActive;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("SimpplrUserActive");
        } else {
            return "";
        }
    }

    public static void setSimpplrUserActive(String simpplrUserActive) {
        if (!AppUtils.isNonEmpty(simpplrUserActive)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.simpplrUserActive) && FileUploadCache.simpplrUserActive
                .equals(simpplrUserActive)) {
            return;
        }
        FileUploadCache.simpplrUserActive = simpplrUserActive;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("SimpplrUserActive", simpplrUserActive);
        }
    }

    /**
     * When logged in, a non-empty stored value is copied into memory so later calls skip the
     * database. An empty stored value is returned as it is and not cached.
     */
    public static String getSmallPhotoUrl() {
        if (AppUtils.isNonEmpty(FileUploadCache.smallPhotoUrl)) {
            return FileUploadCache.smallPhotoUrl;
        }
        if (isUserLoggedIn()) {
            String smallphotoUrl = DatabaseHolder.getDatabase().getString("smallPhotoUrl");
            if (AppUtils.isNonEmpty(smallphotoUrl)) {
                FileUploadCache.smallPhotoUrl = smallphotoUrl;
            }
            return smallphotoUrl;
        } else {
            return "";
        }
    }

    /**
     * After storing, it emits TRUE on ContentListingSource.dataUpdates so subscribers can refresh.
     * The emission also happens when logged out and nothing was persisted.
     */
    public static void setSmallPhotoUrl(String smallPhotoUrl) {
        if (!AppUtils.isNonEmpty(smallPhotoUrl)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.smallPhotoUrl) && FileUploadCache.smallPhotoUrl
                .equals(smallPhotoUrl)) {
            return;
        }
        FileUploadCache.smallPhotoUrl = smallPhotoUrl;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("smallPhotoUrl", smallPhotoUrl);
        }
        ContentListingSource.dataUpdates.onNext(Boolean.TRUE);
    }

    public static String getInstanceUrl() {
        if (AppUtils.isNonEmpty(FileUploadCache.instanceUrl)) {
            return FileUploadCache.instanceUrl;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("instance_url");
        } else {
            return "";
        }
    }

    public static String getPackageVersion() {
        if (AppUtils.isNonEmpty(FileUploadCache.packageVersion)) {
            return FileUploadCache.packageVersion;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("PackageVersion");
        } else {
            return "";
        }
    }

    /**
     * A changed, non-empty version always starts AppUtils.downloadMobileContentAssets, whether or
     * not the user is logged in. Empty or unchanged input returns before that.
     */
    public static void setPackageVersion(String packageVersion) {
        if (!AppUtils.isNonEmpty(packageVersion)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.packageVersion) && FileUploadCache.packageVersion
                .equals(packageVersion)) {
            return;
        }
        FileUploadCache.packageVersion = packageVersion;

        if (AppUtils.isNonEmpty(packageVersion)) {
            if (getPackageVersion() != null
                    && (!getPackageVersion().isEmpty() || packageVersion.isEmpty())) {
                getPackageVersion().equalsIgnoreCase(packageVersion);
            }
        } else {
            packageVersion = "";
        }
        AppUtils.downloadMobileContentAssets();

        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("PackageVersion", packageVersion);
        }
    }

    public static String getPeopleId() {
        if (AppUtils.isNonEmpty(FileUploadCache.peopleId)) {
            return FileUploadCache.peopleId;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("peopleId");
        } else {
            return "";
        }
    }

    public static void setPeopleId(String peopleId) {
        if (!AppUtils.isNonEmpty(peopleId)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.peopleId) && FileUploadCache.peopleId
                .equals(peopleId)) {
            return;
        }
        FileUploadCache.peopleId = peopleId;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("peopleId", peopleId);
        }
    }

    /**
     * Uses the same lazy caching as getSmallPhotoUrl: a non-empty database value is copied into
     * memory, and an empty one is returned but not cached.
     */
    public static String getUserName() {
        if (AppUtils.isNonEmpty(FileUploadCache.userName)) {
            return FileUploadCache.userName;
        }
        if (isUserLoggedIn()) {
            String name = DatabaseHolder.getDatabase().getString("userName");
            if (AppUtils.isNonEmpty(name)) {
                FileUploadCache.userName = name;
            }
            return name;
        } else {
            return "";
        }
    }

    public static void setUserName(String userName) {
        if (!AppUtils.isNonEmpty(userName)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.userName) && FileUploadCache.userName
                .equals(userName)) {
            return;
        }
        FileUploadCache.userName = userName;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("userName", userName);
        }
    }

    public static String getAppName() {
        if (AppUtils.isNonEmpty(FileUploadCache.appName)) {
            return AppUtils.formatDisplayText(FileUploadCache.appName);
        }
        if (isUserLoggedIn()) {
            return AppUtils.formatDisplayText(
                    DatabaseHolder.getDatabase().getString("appName"));
        } else {
            return "";
        }
    }

    /**
     * The key is spelled "headerBacgroundColor" in both this getter and its setter, and a new
     * reader must use that same spelling.
     */
    public static String getHeaderBackgroundColor() {
        if (AppUtils.isNonEmpty(FileUploadCache.headerBackgroundColor)) {
            return FileUploadCache.headerBackgroundColor;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("headerBacgroundColor");
        } else {
            return "";
        }
    }

    public static void setHeaderBackgroundColor(String headerBackgroundColor) {
        if (!AppUtils.isNonEmpty(headerBackgroundColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.headerBackgroundColor) && FileUploadCache.headerBackgroundColor
                .equals(headerBackgroundColor)) {
            return;
        }
        FileUploadCache.headerBackgroundColor = headerBackgroundColor;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase()
                          .putString("headerBacgroundColor", headerBackgroundColor);
        }
    }

    public static void setHeaderPreset(String headerPreset) {
        if (!AppUtils.isNonEmpty(headerPreset)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.headerPreset) && FileUploadCache.headerPreset
                .equals(headerPreset)) {
            return;
        }
        FileUploadCache.headerPreset = headerPreset;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("headerPreset", headerPreset);
        }
    }

    /**
     * Unlike most getters, this copies whatever the database returns into memory, empty or not. A
     * later setAccessToken replaces that value.
     */
    public static String getAccessToken() {
        if (AppUtils.isNonEmpty(FileUploadCache.accessToken)) {
            return FileUploadCache.accessToken;
        }
        if (isUserLoggedIn()) {
            FileUploadCache.accessToken = DatabaseHolder.getDatabase().getString("AccessToken");
            return FileUploadCache.accessToken;
        } else {
            return "";
        }
    }

    /**
     * getClientSecret returns this value unchanged.
     */
    public static String getCsec() {
        if (AppUtils.isNonEmpty(FileUploadCache.csec)) {
            return FileUploadCache.csec;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("csec");
        } else {
            return "";
        }
    }

    /**
     * syncPushNotificationState reports only when this returns a non-empty code.
     */
    public static String getBundleCode() {
        if (AppUtils.isNonEmpty(FileUploadCache.bundleCode)) {
            return FileUploadCache.bundleCode;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("Bundle_code");
        } else {
            return "";
        }
    }

    public static void setBundleCode(String bundleCode) {
        if (!AppUtils.isNonEmpty(bundleCode)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.bundleCode) && FileUploadCache.bundleCode
                .equals(bundleCode)) {
            return;
        }
        FileUploadCache.bundleCode = bundleCode;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("Bundle_code", bundleCode);
        }
    }

    public static void markEmailActivityPlayed() {
        Context context = BaseApplication.instance;
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "getIsEmailActivityPlayed", true);
    }

    public static String getPeopleCategoryNameSingular() {
        if (AppUtils.isNonEmpty(FileUploadCache.peopleCategoryNameSingular)) {
            return FileUploadCache.peopleCategoryNameSingular;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("peopleCategoryNameSingular");
        } else {
            return "";
        }
    }

    public static void setFacebookAppId(String facebookAppId) {
        if (!AppUtils.isNonEmpty(facebookAppId)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.facebookAppId) && FileUploadCache.facebookAppId
                .equals(facebookAppId)) {
            return;
        }
        FileUploadCache.facebookAppId = facebookAppId;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("facebookAppId", facebookAppId);
        }
    }

    public static String getFacebookAppId() {
        if (AppUtils.isNonEmpty(FileUploadCache.facebookAppId)) {
            return FileUploadCache.facebookAppId;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("facebookAppId");
        } else {
            return "";
        }
    }

    public static String getSegmentId() {
        if (AppUtils.isNonEmpty(FileUploadCache.segmentId)) {
            return FileUploadCache.segmentId;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("SegmentId");
        } else {
            return "";
        }
    }

    public static void setSegmentId(String segmentId) {
        if (!AppUtils.isNonEmpty(segmentId)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.segmentId) && FileUploadCache.segmentId.equals(
                segmentId)) {
            return;
        }
        if (segmentId == null) {
            segmentId = "";
        }
        // The old id must be read here, before the memory value is overwritten below. A switch
        // from one non-empty id to another that differs even when case is ignored sets
        // isSegmentIDchanged_Internal. The first id after an empty one does not set it. For
        // example, "A1" to "a1" sets nothing, while "A1" to "B2" sets the flag.
        if (AppUtils.isNonEmpty(SettingsStore.getSegmentId())
                && !SettingsStore.getSegmentId().equalsIgnoreCase(segmentId)) {
            getInstance();
            Context context = BaseApplication.instance;
            ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "isSegmentIDchanged_Internal", true);
        }
        FileUploadCache.segmentId = segmentId;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("SegmentId", segmentId);
        }
    }

    public static void setPrimaryColor(String primaryColor) {
        if (!AppUtils.isNonEmpty(primaryColor)) {
            return;
        }
        if (AppUtils.isNonEmpty(FileUploadCache.primaryColor) && FileUploadCache.primaryColor
                .equals(primaryColor)) {
            return;
        }
        FileUploadCache.primaryColor = primaryColor;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("primaryColor", primaryColor);
        }
    }

    /**
     * Resolves exactly like getPeopleId: the same memory field, the same key and the same
     * logged-out result.
     */
    public static String getPeopleIdFallback() {
        if (AppUtils.isNonEmpty(FileUploadCache.peopleId)) {
            return FileUploadCache.peopleId;
        }
        if (isUserLoggedIn()) {
            return DatabaseHolder.getDatabase().getString("peopleId");
        } else {
            return "";
        }
    }

    /**
     * Gson ObjectConstructor for EnumSet fields, and secondary must hold the field's generic Type.
     * EnumSet<E> with a concrete enum class yields an empty EnumSet.noneOf(E.class) for Gson to
     * fill. A raw EnumSet, or a type-variable argument such as EnumSet<T>, throws JsonIOException
     * because noneOf needs a concrete class.
     */
    @Override
    public final Object construct() {
        Type type = (Type) this.secondary;
        if (!(type instanceof ParameterizedType)) {
            throw new com.google.gson.JsonIOException(
                    "Invalid EnumSet type: " + ((Type) this.secondary).toString());
        }
        Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(elementType instanceof Class)) {
            throw new com.google.gson.JsonIOException(
                    "Invalid EnumSet type: " + ((Type) this.secondary).toString());
        }
        return EnumSet.noneOf((Class) elementType);
    }

    /**
     * A jsoup NodeVisitor that flattens HTML into the StringBuilder held in secondary. head runs
     * as each node is entered, in document order. Text goes through HtmlText.appendNormalisedText.
     * Entering a block element or a br adds one space when the builder is non-empty and does not
     * end in whitespace, so "<p>a</p><p>b</p>" yields "a b" rather than "ab".
     */
    @Override
    public final void head(Node source, int depth) {
        if (source instanceof TextNode) {
            TextNode sourceText = (TextNode) source;
            HtmlText.appendNormalisedText((StringBuilder) secondary, sourceText);
        } else if (source instanceof Element) {
            Element sourceEl = (Element) source;
            if (((StringBuilder) secondary).length() > 0
                    && (sourceEl.isBlock() || sourceEl.tagName().equals("br"))
                    && !HtmlText.lastCharIsWhitespace((StringBuilder) secondary)) {
                ((StringBuilder) secondary).append(' ');
            }
        }
    }

    /**
     * Runs after a node's children have been visited. It covers a block element followed directly
     * by a text node, as in "<div>a</div>b", which head alone would join as "ab" because entering
     * a text node adds no separator.
     */
    @Override
    public final void tail(Node source, int depth) {
        if (source instanceof Element && ((Element) source).isBlock()) {

            // Separate the element's text from a following text node with a space
            Node next = source.nextSibling();
            if (next instanceof TextNode) {
                if (!HtmlText.lastCharIsWhitespace((StringBuilder) secondary)) {
                    ((StringBuilder) secondary).append(' ');
                }
            }
        }
    }

    /**
     * Bridges an OkHttp failure to the retrofit2.Callback held in secondary, passing primary (cast
     * to retrofit2.Call) as the call. A throw from that callback is logged and swallowed.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        try {
            ((retrofit2.Callback) secondary).onFailure((retrofit2.Call) primary, e);
        } catch (Throwable t) {
            ErrorUtils.logException(t);
            t.printStackTrace();
        }
    }

    /**
     * Converts the raw OkHttp response with OkHttpCalls.parseResponse, using the retrofit2.Call in
     * primary. If parsing throws, the error is logged and reported once through the callback's
     * onFailure, and the early return keeps onResponse from also running. A throw from either
     * callback method is logged and not rethrown to OkHttp.
     */
    @Override
    public final void onResponse(Call call, Response rawResponse) {
        retrofit2.Response response;
        try {
            response = OkHttpCalls.parseResponse((retrofit2.Call) primary, rawResponse);

        } catch (Throwable e) {
            ErrorUtils.logException(e);

            try {
                ((retrofit2.Callback) secondary).onFailure((retrofit2.Call) primary, e);
            } catch (Throwable t) {
                ErrorUtils.logException(t);
                t.printStackTrace();
            }
            return;
        }

        try {
            ((retrofit2.Callback) secondary).onResponse((retrofit2.Call) primary, response);
        } catch (Throwable t) {
            ErrorUtils.logException(t);
            t.printStackTrace();
        }
    }

    /**
     * Needs an instance whose primary holds SfCropImageOptions, which is any kind except 6 built
     * by the two-argument constructor. It fixes the ratio at 1:1, so the crop is square.
     */
    public final void initSfCropOptions() {
        final SfCropImageOptions op = (SfCropImageOptions) primary;
        op.aspectRatioX = 1;
        op.aspectRatioY = 1;
        op.fixAspectRatio = true;
    }

    /**
     * Kind 4 uses the Sf options and ThemeUtils.useCameraIntent; every other kind uses the Zeus
     * options and CropFlags.useCameraIntent, so primary must match the kind. secondary must
     * already hold the source Uri, because the constructors leave it null. validate() runs on the
     * options before they are packed into the intent.
     */
    public final Intent createCropIntent(Context context, Class cropImageActivityClass) {

        if (tokenKind == 4) {
            Intent intent = new Intent();
            ((SfCropImageOptions) primary).validate();
            intent.setClass(context, cropImageActivityClass);
            intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", (Uri) secondary);
            intent.setType("image/png");
            intent.setType("image/jpg");
            intent.putExtra("return-data", true);
            // Reads the static flag that startCropActivity sets just before it calls this method.
            intent.putExtra("reqpermission", ThemeUtils.useCameraIntent);
            intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", (SfCropImageOptions) primary);
            return intent;
        } else {
            Intent intent = new Intent();
            ((ZeusCropImageOptions) primary).validate();
            intent.setClass(context, cropImageActivityClass);
            intent.putExtra("CROP_IMAGE_EXTRA_SOURCE", (Uri) secondary);
            intent.setType("image/png");
            intent.setType("image/jpg");
            intent.putExtra("return-data", true);
            intent.putExtra("reqpermission", CropFlags.useCameraIntent);
            intent.putExtra("CROP_IMAGE_EXTRA_OPTIONS", (ZeusCropImageOptions) primary);
            return intent;
        }
    }

    /**
     * The camera flag is set first because createCropIntent copies it into the reqpermission
     * extra. The crop result comes back to the fragment's onActivityResult with request code 203.
     */
    public final void startCropActivity(Context context, Fragment fragment, boolean useCameraIntent) {
        if (tokenKind == 4) {
            ThemeUtils.useCameraIntent = useCameraIntent;
            Intent intent;
            intent = createCropIntent(context, CropImageActivity.class);
            fragment.startActivityForResult(intent, 203);
        } else {

            CropFlags.useCameraIntent = useCameraIntent;
            Intent intent;
            intent = createCropIntent(context, com.oblalin.aurora.zeus.views.cropper.CropImageActivity.class);
            fragment.startActivityForResult(intent, 203);
        }
    }

    /**
     * The Zeus counterpart of initSfCropOptions. It needs a kind-6 instance, whose primary is
     * ZeusCropImageOptions.
     */
    public final void initZeusCropOptions() {
        final ZeusCropImageOptions op = (ZeusCropImageOptions) primary;
        op.aspectRatioX = 1;
        op.aspectRatioY = 1;
        op.fixAspectRatio = true;
    }

    /**
     * Sets only tokenKind, leaving primary and secondary null. getInstance uses this overload.
     */
    public SettingsStore(int tokenKind, ResponseUtils responseUtils) {
        this.tokenKind = tokenKind;
    }

    /**
     * Kind 7 keeps a ConcurrentHashMap in primary and typeHolder's excluder in secondary.
     */
    public SettingsStore(com.google.gson.Gson typeHolder) {
        tokenKind = 7;
        primary = new ConcurrentHashMap<>();
        secondary = typeHolder.excluder();
    }

    /**
     * Kind 0: a synchronized HashMap in primary, so concurrent callers can share it, and the
     * Provider in secondary.
     */
    public SettingsStore(Provider provider) {
        this.tokenKind = 0;
        this.primary = Collections.synchronizedMap(new HashMap<>());
        this.secondary = provider;
    }

    /**
     * Builds a kind-4 instance holding SfCropImageOptions, through the (int, Object) constructor.
     */
    public SettingsStore() {
        this(4, (Object) null);
    }

    /**
     * Builds a kind-6 instance holding ZeusCropImageOptions.
     */
    public SettingsStore(Object obj) {
        this(6, (Object) null);
    }

    /**
     * Only kind 6 gets ZeusCropImageOptions; every other kind, including 4, gets
     * SfCropImageOptions. secondary starts null in both cases.
     */
    public SettingsStore(int tokenKind, Object obj) {
        this.tokenKind = tokenKind;
        if (tokenKind != 6) {
            this.secondary = null;
            primary = new SfCropImageOptions();
            return;
        }
        this.secondary = null;
        primary = new ZeusCropImageOptions();
    }


    /** The spinner colours of pull-to-refresh: the brand colour. */
    public static int[] getBrandColors() {
        // A one-element array holding the parsed brand colour. It throws in the same cases as
        // getBrandColor.
        return new int[] {getBrandColor()};
    }

    /** The session check's subscription that ObserverActivity keeps while it waits for the domain verification. */
    public static io.reactivex.disposables.Disposable activeSubscription;
    /** The signed-in user as recognition names them: people id, name, photo and b1 user id. */
    public static String currentPeopleId() { return getPeopleId(); }
    public static String currentName() { return getUserName(); }
    public static String currentImg() { return getSmallPhotoUrl(); }
    /**
     * Read from "sfUserId" with no memory tier, and "" when logged out.
     */
    public static String currentSfUserId() {
        return isUserLoggedIn() ? DatabaseHolder.getDatabase().getString("sfUserId") : "";
    }
    /** The b1 header's theme: the header preset stored with the org settings. */
    public static String getHeaderTheme() {
        if (AppUtils.isNonEmpty(FileUploadCache.headerPreset)) {
            return FileUploadCache.headerPreset;
        }
        return isUserLoggedIn() ? DatabaseHolder.getDatabase().getString("headerPreset") : "";
    }
    /** The b1 header's background colour: the stored header colour, else the brand colour. */
    public static int getHeaderColor() {
        // Only an empty header colour falls back to the brand colour. A non-empty string is passed
        // straight to Color.parseColor.
        String color = getHeaderBackgroundColor();
        return AppUtils.isNonEmpty(color) ? Color.parseColor(color) : getBrandColor();
    }
    /** Set once the logout teardown has run, so a repeated logout skips it. */
    public static boolean loggedOut;

    /** Deletes the file, or the folder with everything under it. */
    public static void deleteRecursive(java.io.File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion. Children are deleted first because File.delete cannot remove a non-empty
        // folder. The delete results are not checked.
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) deleteRecursive(child);
        }
        file.delete();
    }

    /** The organisation's OAuth address from the e-mail check; kept before sign-in, so not tied to the logged-in state. */
    public static void setOrgSfOauthUrl(String orgSfOauthUrl) {
        // Written without the logged-in check, so the value is kept while logged out. clearSession
        // writes it back when keepOrg is true.
        DatabaseHolder.getDatabase().putString("org_sf_oauth_url", orgSfOauthUrl);
    }
    public static String getOrgSfOauthUrl() {
        return DatabaseHolder.getDatabase().getString("org_sf_oauth_url");
    }
    /** Whether the install event has been sent for this device (the flag sendInstallEvent sets). */
    public static boolean isAppInstalled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)
                .getBoolean("installEventSent", false);
    }

    /** Keeps the signed-in user's e-mail (from the profile), which the search token request sends. */
    public void saveEmail(String email) {
        DatabaseHolder.getDatabase().putString("user_email", email);
    }

    /** The app's client secret (the stored csec). */
    public static String getClientSecret() {
        return getCsec();
    }

    /**
     * Unlike the guarded setters, null, empty and repeated values are all accepted and overwrite
     * the memory copy.
     */
    public static void setAccessToken(String accessToken) {
        FileUploadCache.accessToken = accessToken;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("AccessToken", accessToken);
        }
    }

    /**
     * Same unguarded pattern as setAccessToken: memory is always overwritten, and the database
     * only when logged in.
     */
    public static void setInstanceUrl(String instanceUrl) {
        FileUploadCache.instanceUrl = instanceUrl;
        if (isUserLoggedIn()) {
            DatabaseHolder.getDatabase().putString("instance_url", instanceUrl);
        }
    }

    /** The brand colour used before the organisation's own is known. */
    public static String getDefaultBrandColor() {
        return ThemeUtils.getDefaultColor();
    }

    /** Keeps the organisation's primary link colour (a "#RRGGBB" string from its branding). */
    public static void setPrimaryLinkColor(String color) {
        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putString("primaryLinkColor", color).apply();
    }

    /** The primary link colour; the brand colour when none (or no valid one) is stored. */
    public static int getPrimaryLinkColor() {
        // The null default marks a value that was never stored. Null and empty both fall back to
        // getBrandColor, and a malformed stored string is caught and also gives the brand colour.
        String color = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("primaryLinkColor", null);
        try {
            return AppUtils.isNonEmpty(color) ? Color.parseColor(color) : getBrandColor();
        } catch (IllegalArgumentException e) {
            return getBrandColor();
        }
    }

    /** The user's time zone id (ISO), as stored for the session. */
    public static String getTimezoneId() {
        return getUserTimezoneIso();
    }

    /** The user's offset from UTC in milliseconds. */
    public static Long getTimezoneOffset() {
        return getCurrentUserTimeZone();
    }

    /** The backend's release version, as its config reported it. */
    public static String getReleaseVersion() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("releaseVersion", "");
    }

    /** The installed app's version name. */
    public static String getAppVersion() {
        // The versionName that PackageManager reports for this app's own package. A
        // NameNotFoundException yields "".
        try {
            return BaseApplication.instance.getPackageManager().getPackageInfo(BaseApplication.instance.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the backend's config names an alert background colour. */
    public static boolean hasRemoteAlertColor() {
        // Reads the remote config key, not the alert colour stored locally by
        // setAlertBackgroundColor.
        return AppUtils.isNonEmpty(app.config.RemoteConfig.getInstance().getString("alertBackgroundColor"));
    }

    /** The number of alerts shown, as setAlertCount stored it. */
    public static int getAlertCount() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getInt("alertCount", 0);
    }

    /** The alert text colour that setAlertTextColor stored; white when none. */
    public static int getAlertTextColor() {
        // Memory first, then the database only when logged in. An empty or unparseable colour
        // gives Color.WHITE.
        String color = FileUploadCache.alertTextColor;
        if (!AppUtils.isNonEmpty(color) && isUserLoggedIn()) {
            color = DatabaseHolder.getDatabase().getString("alerttextColor");
        }
        try {
            return AppUtils.isNonEmpty(color) ? Color.parseColor(color) : Color.WHITE;
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    /** The web content script downloaded with the mobile content assets. */
    public static String getMobileContentJs() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("MobileContentJS", "");
    }

    /** Whether a session is running; a b1 screen resumed without a subscription marks it ended. */
    private static volatile boolean sessionActive;
    /**
     * The field is volatile, so a value set on one thread is seen by reads on other threads
     * without locking.
     */
    public static void setSessionActive(boolean active) {
        sessionActive = active;
    }
    public static boolean isSessionActive() {
        return sessionActive;
    }
    /** The signed-in user's user id (sfUserId), as the feed and recognition screens compare it. */
    public static String getUserId() { return currentSfUserId(); }
    /** The shared store, as the sync and config callbacks name it. */
    public static SettingsStore instance() { return getInstance(); }
    /**
     * Writes the key that isSysAdmin reads. isSystemAdmin reads a different key.
     */
    public static void setSysAdmin(boolean val) {
        ResponseUtils.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "isSysAdmin", val);
    }
    public static void setUnlistedManager(boolean val) {
        ResponseUtils.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "isUnlistedManager", val);
    }
    /** Whether the last sync reported that the user's segment could not be set up. */
    public static boolean isSegmentFailed() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isSegmentFailed", false);
    }
    public static void setSegmentFailed(boolean val) {
        ResponseUtils.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "isSegmentFailed", val);
    }
    /** Set once the org's segmentation has finished, which lets the maintenance screen go home. */
    public static boolean isSegmentationCompleted() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isSegmentationCompleted", false);
    }
    public static void setSegmentationCompleted(boolean val) {
        ResponseUtils.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "isSegmentationCompleted", val);
    }
    /** Whether the org's client secret is also kept in the settings database (on unless turned off). */
    public static boolean isSecureStorageEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isSecureStorageEnabled", true);
    }
    /** The org details from the e-mail check, kept before sign-in like the OAuth address. */
    public static void setOrgId(String orgId) {
        // Like the OAuth address, these org values skip the logged-in check. Empty input is
        // ignored, and no memory tier is involved.
        if (AppUtils.isNonEmpty(orgId)) DatabaseHolder.getDatabase().putString("org_id", orgId);
    }
    public static String getOrgId() {
        return DatabaseHolder.getDatabase().getString("org_id");
    }
    public static void setSimpplrBaseUrl(String url) {
        if (AppUtils.isNonEmpty(url)) DatabaseHolder.getDatabase().putString("simpplr_base_url", url);
    }
    public static void setAssetBaseUrl(String url) {
        if (AppUtils.isNonEmpty(url)) DatabaseHolder.getDatabase().putString("asset_base_url", url);
    }
    /** The REST services address, where the request interceptor sends apex calls of orgs without apex. */
    public static void setRestServicesBaseUrl(String url) {
        if (AppUtils.isNonEmpty(url)) {
            // Goes to a separate preferences file, "remote_config", not the shared settings file.
            BaseApplication.instance.getSharedPreferences("remote_config", 0).edit().putString("simpplrRestServicesBaseUrl", url).apply();
        }
    }
    /** Points the session at the org the e-mail check named: its OAuth address becomes the base of the sign-in calls. */
    public static void applyOrgSettings() {
        // A missing trailing slash is added before setBaseUrl, so "abc" and "abc/" both store
        // "abc/". An empty OAuth address leaves the base URL unchanged.
        String url = getOrgSfOauthUrl();
        if (AppUtils.isNonEmpty(url)) setBaseUrl(url.endsWith("/") ? url : url + "/");
    }
    /** The organisation's feed type ("timeline", "timeline_comment", ...), as the config sync stores it. */
    public static String getFeedType() {
        // The key comes from FeedConstants.FEED_TYPE, and the default is "".
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString(app.feed.FeedConstants.FEED_TYPE, "");
    }

    /** Whether a first feed page is kept from an earlier load (app.feed.AppUtils' items). */
    public static boolean isFeedCached() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isFeedCached", false);
    }

    /** Whether questions and answers are on for the organisation. */
    public static boolean isQnaEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isQnaEnabled", false);
    }

    /** The organisation's brand colour, as the screens' accents use it. */
    public static int getPrimaryColor() { return getBrandColor(); }
    /** Whether nominations go through the parent compose flow (the recognition setting stored with the session). */
    public static boolean isParentFlowEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0)
                .getBoolean("isParentFlowEnabled", false);
    }

    /** As the e-mail check's outcome event (kind 3): its failure, or the org info reply. */
    public Throwable error;
    public Object result;
    /** The work e-mail the user signed in with. */
    public static void setUserEmail(String email) {
        DatabaseHolder.getDatabase().putString("userEmail", email);
    }
    /** The org's dark-mode colours and feature-flag key from the config sync. */
    public static String primaryDarkModeLinkColor;
    public static String primaryDarkModeColor;
    public static String harnessKey;
    public static void setPrimaryDarkModeLinkColor(String color) { primaryDarkModeLinkColor = color; }
    public static void setPrimaryDarkModeColor(String color) { primaryDarkModeColor = color; }
    public static void setHarnessKey(String key) { harnessKey = key; }
    /** The app's live-update socket, reconnected to the URL each endpoint call returns. */
    public static final LiveSocket booleanResult = new LiveSocket();
    /**
     * Holds one socket at a time. connect closes the previous socket with 1000, the standard
     * normal-closure code, then opens a new one. Its listener overrides none of
     * WebSocketListener's empty methods, so events on the socket are ignored.
     */
    public static final class LiveSocket {
        public okhttp3.WebSocket webSocket;
        public okhttp3.WebSocketListener listener;
        /**
         * One client is reused for every connection, so reconnects share its connection pool and
         * threads.
         */
        private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        public void connect(String url) {
            if (webSocket != null) {
                webSocket.close(1000, null);
            }
            listener = new okhttp3.WebSocketListener() {};
            webSocket = client.newWebSocket(new okhttp3.Request.Builder().url(url).build(), listener);
        }
    }
    /** The org's server address from the e-mail check (simpplr_base_url), else the base URL. */
    public static String getServerUrl() {
        // Falls back to getBaseUrl, which never returns empty.
        String url = DatabaseHolder.getDatabase().getString("simpplr_base_url");
        return AppUtils.isNonEmpty(url) ? url : getBaseUrl();
    }

    /** Ends the session: the cached and stored settings are forgotten and the user counts as logged out; keepOrg keeps the org's e-mail check values. */
    public static void clearSession(Context context, boolean keepOrg) {
        // The OAuth address is read first because the database clear wipes it, and it is written
        // back when keepOrg is true. setOrgSfOauthUrl skips the logged-in check, so the write-back
        // works before the flag is cleared on the last line.
        String oauthUrl = getOrgSfOauthUrl();
        FileUploadCache.reset();
        DatabaseHolder.getDatabase().clear();
        if (keepOrg) setOrgSfOauthUrl(oauthUrl);
        ResponseUtils.putBoolean(context, "NextPageTokenPopular", 0, "setUserLoggedIn", false);
    }

    /** The signed-in user as a person item: ids, name and small photo. */
    public static com.oblalin.aurora.commons.model.people.PeopleItem getCurrentUser() {
        // id and peopleId both get the people id. Each field resolves through its own getter, so a
        // logged-out user with nothing in memory gets empty strings.
        com.oblalin.aurora.commons.model.people.PeopleItem user = new com.oblalin.aurora.commons.model.people.PeopleItem();
        user.setId(getPeopleId());
        user.setPeopleId(getPeopleId());
        user.setSfUserId(currentSfUserId());
        user.setName(getUserName());
        user.setImg(getSmallPhotoUrl());
        return user;
    }

    /** How many of the user's posts still wait to be sent (stored as pendingCount); 0 when none. */
    public int getPendingCount() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getInt("pendingCount", 0);
    }

    /** The status bar's colour on the b1 screens: the brand colour. */
    public static int getStatusBarColor() {
        return getBrandColor();
    }

    /** Whether on-boarding content is on for the organisation (the home's must-read row then has its tab). */
    public static boolean isOnboardingEnabled() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isOnboardingEnabled", false);
    }

    /** The name of the backend environment the app is set up for ("" when none is stored). */
    public static String getEnvironmentName() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("environmentName", "");
    }

    /** The id of the signed-in session, while one is active. */
    public static String getActiveSessionId() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getString("activeSessionId", "");
    }

    /** The type of the deep link being opened ("timeline", "timeline_comment", ...), null when none. */
    private String deepLinkType;

    public String getDeepLinkType() { return deepLinkType; }

    public void setDeepLinkType(String deepLinkType) { this.deepLinkType = deepLinkType; }

    /** Whether a deep link is being opened. */
    public static boolean hasDeepLink() {
        // Reads the shared instance's field, so a deep link counts only when setDeepLinkType was
        // called on getInstance().
        return AppUtils.isNonEmpty(getInstance().deepLinkType);
    }

    /** The key the translation service (language/translate/v2) takes, stored as translationKey; empty when none is stored. */
    public static String getTranslationKey() {
        // A null from the database is turned into "" so callers can use the key without a null
        // check.
        String key = DatabaseHolder.getDatabase().getString("translationKey");
        return key == null ? "" : key;
    }

    /** Cleared when the social campaigns list opens. */
    public static boolean isActive;

    /** Whether the user manages content (kept beside isAppManager; false until stored). */
    public static boolean isContentManager() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("isContentManager", false);
    }

    /** Marks the user signed in or out (the flag isUserLoggedIn reads). */
    public static void setUserLoggedIn(boolean loggedIn) {
        ResponseUtils.putBoolean(BaseApplication.instance, "NextPageTokenPopular", 0, "setUserLoggedIn", loggedIn);
    }

    /** Stores the signed-in user's details as the people sync delivers them. */
    public static void setUserDetail(String userDetail) {
        // Dropped when logged out, because this value has no memory tier.
        if (isUserLoggedIn()) DatabaseHolder.getDatabase().putString("userDetail", userDetail);
    }
    /** The active alerts the alert screen loaded last. */
    public java.util.List<?> alertItems;
    /** Whether the user's Twitter account is connected, as the profile or ConnectAccountsActivity stored it. */
    public static boolean getHasConnectedTwitterAccount() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("hasConnectedTwitterAccount", false);
    }

    /** Whether the user's LinkedIn account is connected, as the profile or ConnectAccountsActivity stored it. */
    public static boolean getHasConnectedLinkedinAccount() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("hasConnectedLinkedinAccount", false);
    }
}
