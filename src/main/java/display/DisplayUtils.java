/*
 * Small static helpers for screen orientation and pixel sizes; the class cannot be instantiated.
 */
package display;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/** Screen helpers. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dpToPx(float dp) {
        // Uses the system density, not a context's: 5 dp at density 2.75 is 13.75, which rounds to
        // 14 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
