package app.feed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Feed dialog state and device helpers. */
public final class TextUtils2 {
    /** Set once the feed-disabled notice has been shown. */
    public static boolean feedDisabledDialogShown;

    private TextUtils2() {
    }

    /** A tablet has a smallest screen width of 600dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static Drawable loadDrawable(int resId, Context context) {
        return ContextCompat.getDrawable(context, resId);
    }

    /** Whether the text has content. */
    public static boolean hasValue(String text) {
        return text != null && !text.isEmpty();
    }
}
