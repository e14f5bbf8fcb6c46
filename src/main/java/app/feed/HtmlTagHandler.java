/*
 * Renames the list tags so that Html.fromHtml passes them to handleTag. handleTag keeps a stack of
 * open lists and a stack of the offsets where open items begin in the text being built. Closing an
 * item lays the innermost list's spans over that item's text.
 */
package app.feed;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.BulletSpan;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Lays out HTML lists: prepareHtml renames ul, ol and li so that Html hands them here, and each
 * item starts on its own line, numbered or bulleted and indented by its nesting level.
 */
public final class HtmlTagHandler implements Html.TagHandler {
    private final ArrayDeque<ListTextFormatter> lists = new ArrayDeque<>();
    private final ArrayDeque<Integer> itemStarts = new ArrayDeque<>();

    public static String prepareHtml(String html) {
        if (html == null) {
            return "";
        }
        // Only a tag name followed by whitespace or '>' is renamed. For example, "<UL class=a>"
        // becomes "<customul class=a>" and "</li>" becomes "</customli>", but "<link>" is left as
        // it is.
        return html.replaceAll("(?i)<(/?)ul(\\s|>)", "<$1customul$2")
                .replaceAll("(?i)<(/?)ol(\\s|>)", "<$1customol$2")
                .replaceAll("(?i)<(/?)li(\\s|>)", "<$1customli$2");
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("customul") || tag.equalsIgnoreCase("customol")) {
            if (opening) {
                lists.push(tag.equalsIgnoreCase("customol") ? new NumberedListSpan() : new BulletList());
            } else if (!lists.isEmpty()) {
                lists.pop();
                // Only closing the outermost list adds a line break, so text after the list starts
                // on its own line.
                if (lists.isEmpty() && output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
                    output.append('\n');
                }
            }
        } else if (tag.equalsIgnoreCase("customli")) {
            // An item outside any list gets a new BulletList, and its depth below is 1, so its
            // margin is 0.
            ListTextFormatter list = lists.isEmpty() ? new BulletList() : lists.peek();
            if (opening) {
                int start = output.length();
                list.appendItem(output);
                // Skips the line break that appendItem may have added, so the spans start at the
                // item's first character.
                if (start < output.length() && output.charAt(start) == '\n') {
                    start++;
                }
                itemStarts.push(start);
            } else if (!itemStarts.isEmpty()) {
                int start = itemStarts.pop();
                // The depth is the number of open lists, but at least 1. An item two lists deep
                // gets 2, which a BulletList turns into a margin of (2 - 1) * 20 = 20.
                for (Object span : list.getSpans(Math.max(1, lists.size()))) {
                    output.setSpan(span, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /** An unordered list: items are bulleted and indented 20 per level below the first. */
    static final class BulletList extends ListTextFormatter {
        @Override
        public Object[] getSpans(int indentation) {
            return new Object[]{new android.text.style.LeadingMarginSpan.Standard((indentation - 1) * 20), new BulletSpan(10)};
        }
    }
}
