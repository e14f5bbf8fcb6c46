/*
 * Holds the tracker's client for the whole process. register creates it from the first non-empty
 * app key, keeps the application context rather than the caller's, and ignores later calls;
 * isActive reports whether that has happened.
 */
package app.tracking;

import android.content.Context;
import android.text.TextUtils;

/**
 * Holds the tracker's client once register has been given an app key.
 */
public final class iOSApproachHandler {
    public static TaskClient client;
    public static Context settings;
    public static boolean lifecycleTracking = true;
    public static boolean lifecycleRegistered;

    public static synchronized void register(Context context, String appKey) {
        if (client == null && !TextUtils.isEmpty(appKey)) {
            settings = context.getApplicationContext();
            client = new TaskClient(appKey);
        }
    }

    public static boolean isActive() {
        return client != null;
    }
}
