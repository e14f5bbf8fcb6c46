/*
 * Static pass-throughs to Room's cursor column lookup and ContextCompat's drawable loading, plus
 * an argument check that throws IllegalArgumentException when its condition fails.
 */
package util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.room.util.CursorUtil;

/** Static helpers the merged dialog and DAO code calls. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /**
     * The message comes before the condition; a true condition returns without doing anything.
     */
    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
