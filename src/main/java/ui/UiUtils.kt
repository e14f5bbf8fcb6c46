package ui

import androidx.recyclerview.widget.DiffUtil

object UiUtils {
    /** A plain-text message as HTML for the expandable text: its line breaks kept. */
    @JvmStatic
    fun formatHtml(message: String): String = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\r\n", "<br>").replace("\n", "<br>")

    @JvmStatic
    fun calculateDiff(callback: DiffUtil.Callback): DiffUtil.DiffResult = DiffUtil.calculateDiff(callback)
}
