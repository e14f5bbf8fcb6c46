package app.text

import android.text.Html
import android.text.Spanned

object HtmlConverter {
    /** Parses HTML without loading images, handing unknown tags to tagHandler. */
    @JvmStatic
    fun fromHtml(source: String?, tagHandler: Html.TagHandler?): Spanned =
        Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY, null, tagHandler)
}
