package app.feed;

import android.text.Html;
import android.text.Spanned;

/** HTML text for dialogs (API 24 and later). */
public final class BooleanResult {
    private BooleanResult() {
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
