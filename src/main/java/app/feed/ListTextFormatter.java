package app.feed;

import android.text.Editable;

/**
 * Formats the items of an HTML list while its text is built: each item starts on its own line and
 * is indented by the spans that getSpans gives for its nesting level.
 */
public abstract class ListTextFormatter {

    public abstract Object[] getSpans(int indentation);

    public void appendItem(Editable text) {
        if (text.length() > 0 && text.charAt(text.length() - 1) != '\n') {
            text.append('\n');
        }
    }
}
