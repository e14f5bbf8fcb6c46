package sync;

import android.content.SharedPreferences;

import app.application.BaseApplication;

/** Runs the app's small background bookkeeping jobs (SyncTask) against its own preferences. */
public final class SyncManager {
    private static SyncManager instance;

    public static synchronized SyncManager getInstance() {
        if (instance == null) instance = new SyncManager();
        return instance;
    }

    public SharedPreferences preferences() {
        return BaseApplication.instance.getSharedPreferences("sync_state", 0);
    }
}
