package app.graphics;

import android.util.Log;

/**
 * Log gate for the analytics client: messages below minLevel are dropped.
 */
public final class DrawableLoader {
    public static int minLevel = Log.WARN;

    public static boolean isLoggable(int level) {
        return level >= minLevel;
    }

    public static void logWarning(String tag, String message) {
        if (isLoggable(Log.WARN)) {
            Log.w(tag, message);
        }
    }
}
