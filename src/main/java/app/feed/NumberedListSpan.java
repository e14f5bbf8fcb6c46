/*
 * Numbers list items: each appended item gets the next counter value followed by ". ", starting at
 * 1.
 */
package app.feed;

import android.text.Editable;
import android.text.style.LeadingMarginSpan;

public final class NumberedListSpan extends ListTextFormatter {
    public int itemNumber = 1;

    @Override
    public final Object[] getSpans(int indentation) {
        // Margin is 0 at indentation 1 and 20 for every deeper level; for example, indentation 3
        // gives 40 - 20 = 20.
        int indentation2 = (indentation - 1) * 20;
        if (indentation > 2) {
            indentation2 -= (indentation - 2) * 20;
        }
        return new Object[]{new LeadingMarginSpan.Standard(indentation2)};
    }

    @Override
    public final void appendItem(Editable text) {
        super.appendItem(text);
        text.append(Integer.toString(this.itemNumber++)).append(". ");
    }
}
