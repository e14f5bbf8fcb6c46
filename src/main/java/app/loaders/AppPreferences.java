/*
 * Reads and writes app settings and, as a Glide factory, streams local content URIs; which role
 * works depends on what storage holds. Mode 2 of the int constructor opens SharedPreferences and
 * getInstance keeps one such instance, the ContentResolver constructor enables build(Uri), and any
 * other mode stores a PublishSubject. The file-upload setting is kept apart, in the
 * FileUploadCache static field and, for a logged-in user, in DatabaseHolder.
 */
package app.loaders;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import io.reactivex.subjects.PublishSubject;

import update.UpdateAction;

import common.AppUtils;

import app.home.ResponseUtils;

import upload.FileUploadCache;

import app.application.BaseApplication;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import app.settings.SettingsStore;

import database.DatabaseHolder;

public final class AppPreferences implements ModelLoaderFactory, UriLoader.LocalUriFetcherFactory {

    public static AppPreferences instance;
    public static AppPreferences sharedInstance;
    public final Object storage;

    /**
     * Mode 2 opens the preferences file in private mode (0). Any other value stores a
     * PublishSubject, and every SharedPreferences cast below then throws ClassCastException.
     */
    public AppPreferences(int mode) {
        switch (mode) {
            case 2:
                this.storage = BaseApplication.instance.getSharedPreferences("simpplr_prefs", 0);
                break;
            default:
                this.storage = PublishSubject.create();
                break;
        }
    }

    /**
     * Builds the mode-2 instance on the first call and returns that same one afterwards;
     * BaseApplication.instance must be set before the first call.
     */
    public static AppPreferences getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AppPreferences(2);
        }
        return sharedInstance;
    }

    public final int getAppUpdateCode() {
        // Falls back to the value of UpdateAction.DoNothing when no code has been stored.
        return ((SharedPreferences) this.storage).getInt("appUpdateCode", UpdateAction.DoNothing.getValue());
    }

    /**
     * Checks the static cache first, then the database when a user is logged in. A non-empty
     * database value is returned but not cached; an empty result becomes "none", which is also
     * written to the cache so later calls skip the database.
     */
    public final String getFileUploadAllowed() {
        if (AppUtils.isNonEmpty(FileUploadCache.fileUploadAllowed)) {
            return FileUploadCache.fileUploadAllowed;
        }
        String string = SettingsStore.isUserLoggedIn() ? DatabaseHolder.getInstance().getString("isFileUploadAllowd") : "";
        if (!AppUtils.isNonEmpty(string)) {
            string = "none";
            FileUploadCache.fileUploadAllowed = "none";
        }
        return string;
    }

    public final boolean isNativeVideoEnabled() {
        return ((SharedPreferences) this.storage).getBoolean("nativeVideoEnabled", false);
    }

    @Override
    public final DataFetcher build(Uri uri) {

        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.storage, uri);

    }

    public final void setAppUpdateDialogTimes(int times) {
        ((SharedPreferences) this.storage).edit().putInt("appUpdateDialogTimes", times).apply();
    }

    public final void setConnectedBoxAccount(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "connectedBoxAccount", z);
    }

    public final void setConnectedDropBoxAccount(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "connectedDropBoxAccount", z);
    }

    public final void setConnectedGoogleDriveAccount(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "connectedgoogleDriveAccount", z);
    }

    public final void setConnectedGoogleDriveAccountOrg(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "connectedgoogleDriveAccountOrg", z);
    }

    public final void setConnectedOneDriveAccount(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "connectedoneDriveAccount", z);
    }

    public final void setEmailProductResearch(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "emailProductResearch", z);
    }

    public final void setFeedbackEnabled(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "feedbackEnable", z);
    }

    public final void setCrmEnabled(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "iscrmenabled", z);
    }

    /**
     * Writes the cache first, so the value applies for this session even when no user is logged in
     * and the database write is skipped.
     */
    public final void setFileUploadAllowed(String value) {
        FileUploadCache.fileUploadAllowed = value;
        if (SettingsStore.isUserLoggedIn()) {
            DatabaseHolder.getInstance().putString("isFileUploadAllowd", value);
        }
    }

    public final void setLauncherEnabled(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "launcpadEnable", z);
    }

    public final void setNativeVideoEnabled(boolean z) {
        ResponseUtils.putBoolean((SharedPreferences) this.storage, "nativeVideoEnabled", z);
    }

    /**
     * Hands this object to UriLoader as its fetcher factory, so Glide calls build(Uri) here for
     * local URIs; that path needs an instance made with a ContentResolver.
     */
    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {

        return new UriLoader(this);

    }

    @Override
    public final void teardown() {
    }

    public AppPreferences(ContentResolver resolver) {
        this.storage = resolver;
    }

    /** The app's settings file (NextPageTokenPopular), where the install event's flag is kept. */
    public final SharedPreferences getPrefs() {
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0);
    }
}
