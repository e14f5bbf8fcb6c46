package app.feed;

import android.text.Html;
import android.text.Spanned;

public final class HtmlParser {
    /** Parses HTML in the legacy mode, loading images through imageGetter. */
    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source == null ? "" : source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}
