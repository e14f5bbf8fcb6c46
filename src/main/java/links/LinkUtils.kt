package links

import android.text.TextUtils

/** Links inserted into the composer's HTML text. */
object LinkUtils {
    /**
     * An HTML anchor showing [text] (a "@name" mention or "#topic") that points at [url], and the space after it
     * (the composers put the cursor past that space).
     */
    @JvmStatic
    fun buildLink(url: String, text: String): String =
        "<a href=\"" + TextUtils.htmlEncode(url) + "\">" + TextUtils.htmlEncode(text) + "</a> "
}
