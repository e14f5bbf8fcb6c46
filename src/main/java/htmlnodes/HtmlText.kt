/*
 * Appends a text node's text to a builder while walking HTML. Text under a whitespace-preserving
 * tag, or in a CDATA node, is copied as it is. Other text has its whitespace runs collapsed.
 */
package htmlnodes

import org.jsoup.internal.StringUtil
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode

/** Text extraction steps of an HTML visitor: whitespace-normalised text, kept as is inside pre. */
object HtmlText {
    @JvmStatic
    fun lastCharIsWhitespace(sb: StringBuilder): Boolean = sb.isNotEmpty() && sb[sb.length - 1] == ' '

    @JvmStatic
    fun appendNormalisedText(accum: StringBuilder, textNode: TextNode) {
        val text = textNode.wholeText
        if (preserveWhitespace(textNode.parentNode()) || textNode is CDataNode) accum.append(text)
        else StringUtil.appendNormalisedWhitespace(accum, text, lastCharIsWhitespace(accum))
    }

    private fun preserveWhitespace(node: Node?): Boolean {
        var el = node as? Element
        var depth = 0
        // Checks only the parent and at most five further ancestors, so a preserving tag seven or
        // more levels up is not found.
        while (el != null && depth < 6) {
            if (el.tag().preserveWhitespace()) return true
            el = el.parent()
            depth++
        }
        return false
    }
}
