/*
 * The constructor decides what an instance is. Type 2 gives a settings store over an app
 * SharedPreferences file, shared through getPrefsInstance and getInstance. Any other type gives a
 * PublishSubject holder, the getSubjectInstance singleton. The stream constructor gives a Glide
 * rewinder over a marked buffered stream. Getters and setters cast storage to SharedPreferences,
 * while rewind and cleanup cast it to the stream, so each works only on the matching kind. The
 * file-upload setting lives instead in a static field mirrored to remote config.
 */
package streams;

import app.config.RemoteConfig;

import app.feed.TextUtils2;

import app.home.ResponseUtils;

import app.application.BaseApplication;

import app.settings.SettingsStore;

import constants.AppConstants;

import update.UpdateAction;

import android.content.SharedPreferences;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.io.InputStream;

public final class SettingsRewinder implements DataRewinder {
    public static SettingsRewinder sharedPrefsInstance;
    public static SettingsRewinder subjectInstance;
    public final Object storage;

    // Type 2 is backed by shared preferences, any other type by a subject.
    public SettingsRewinder(int type) {
        // The return is needed because storage is final and may be assigned only once on any path.
        if (type != 2) {
            this.storage = PublishSubject.create();
            return;
        }
        this.storage = BaseApplication.instance.getSharedPreferences("simpplr_prefs", 0);
    }

    public final void setEmailProductResearch(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "emailProductResearch", z11);
    }

    public final void setFileUploadAllowed(String str) {
        AppConstants.fileUploadAllowed = str;
        // Only a logged-in user gets the remote copy. Otherwise only the static field changes, and
        // that value is gone when the process ends.
        if (SettingsStore.isUserLoggedIn()) {
            RemoteConfig.getInstance().setString("isFileUploadAllowd", str);
        }
    }

    public final void setFujiEnabled(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "isFuji", z11);
    }

    public final void setCrmEnabled(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "iscrmenabled", z11);
    }

    public static SettingsRewinder getSubjectInstance() {
        if (subjectInstance == null) {
            synchronized (SettingsRewinder.class) {
                if (subjectInstance == null) {
                    subjectInstance = new SettingsRewinder(0);
                }
            }
        }
        return subjectInstance;
    }

    public final String getFileUploadAllowed() {
        String str;
        // Lookup order is the static field, then remote config when logged in, then "none". For
        // example, with nothing cached and no user logged in, str is "", so "none" is returned and
        // cached. Later calls keep returning it even after login, until setFileUploadAllowed runs.
        if (TextUtils2.hasValue(AppConstants.fileUploadAllowed)) {
            return AppConstants.fileUploadAllowed;
        }
        if (SettingsStore.isUserLoggedIn()) {
            str = RemoteConfig.getInstance().getString("isFileUploadAllowd");
        } else {
            str = "";
        }
        if (!TextUtils2.hasValue(str)) {
            str = "none";
            AppConstants.fileUploadAllowed = "none";
        }
        return str;
    }

    public final void setConnectedSharePointAccount(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "connectedsharePointAccount", z11);
    }

    /**
     * Hands the stream's buffer back to the ArrayPool, and is valid only for the stream-backed
     * instance.
     */
    @Override
    public final void cleanup() {
        ((RecyclableBufferedInputStream) storage).release();
    }

    public final void setConnectedGoogleDriveAccount(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "connectedgoogleDriveAccount", z11);
    }

    public final void setConnectedDropBoxAccount(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "connectedDropBoxAccount", z11);
    }

    public final int getAppUpdateCode() {
        // Before any code has been saved, the value of UpdateAction.DoNothing is returned.
        return ((SharedPreferences) storage).getInt("appUpdateCode", UpdateAction.DoNothing.getValue());
    }

    public final void setNativeVideoEnabled(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "nativeVideoEnabled", z11);
    }

    public final void setFeedbackEnabled(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "feedbackEnable", z11);
    }

    public static SettingsRewinder getPrefsInstance() {
        if (sharedPrefsInstance == null) {
            sharedPrefsInstance = new SettingsRewinder(2);
        }
        return sharedPrefsInstance;
    }

    public final void setLaunchpadEnabled(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "launcpadEnable", z11);
    }

    public final void setConnectedBoxAccount(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "connectedBoxAccount", z11);
    }

    public final void setOneDriveConnected(boolean z11) {
        ResponseUtils.putBoolean((SharedPreferences) storage, "connectedoneDriveAccount", z11);
    }

    public final void setOneDriveAccountConnected(boolean z11) {
        // Writes the same key as setOneDriveConnected, so the two setters have the same effect.
        ResponseUtils.putBoolean((SharedPreferences) storage, "connectedoneDriveAccount", z11);
    }

    /**
     * apply writes to disk asynchronously, but getAppUpdateCode sees the new value at once.
     */
    public final void setAppUpdateCode(int i11) {
        ((SharedPreferences) storage).edit().putInt("appUpdateCode", i11).apply();
    }

    public final boolean isNativeVideoEnabled() {
        return ((SharedPreferences) storage).getBoolean("nativeVideoEnabled", false);
    }

    /**
     * Marks the start with a 5 MiB limit (5242880 = 5 × 1024 × 1024). Once more than that has been
     * read, Glide's stream may drop the mark, and reset then fails.
     */
    public SettingsRewinder(InputStream inputStream, ArrayPool arrayPool) {
        this.storage = new RecyclableBufferedInputStream(inputStream, arrayPool);
        ((RecyclableBufferedInputStream) this.storage).mark(5242880);
    }

    @Override
    public final Object rewindAndGet() throws IOException {
        RecyclableBufferedInputStream recyclableBufferedInputStream = (RecyclableBufferedInputStream) this.storage;
        // Returns the same stream moved back to the marked start, not a new stream.
        recyclableBufferedInputStream.reset();
        return recyclableBufferedInputStream;
    }

    public static SettingsRewinder getInstance() {
        return getPrefsInstance();
    }

    /** The app's settings file (NextPageTokenPopular), where the install event's flag is kept. */
    public final SharedPreferences getPrefs() {
        // Opens a different file from the one storage holds, so flags kept here are separate from
        // the setters above. The method works on any instance.
        return BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0);
    }
}
