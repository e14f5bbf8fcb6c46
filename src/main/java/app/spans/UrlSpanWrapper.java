/*
 * Routes a tap on a link to the helper's listener, together with the helper's state, instead of
 * opening it. Only when no listener is set does the wrapped URLSpan handle the tap itself and open
 * the URL.
 */
package app.spans;

import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import app.feed.ExpandableTextHelper;

/** A link inside expandable text: the tap goes to the screen's LinksClickInterface with the URL. */
public final class UrlSpanWrapper extends ClickableSpan {
    public final ExpandableTextHelper helper;
    public final URLSpan span;
    public final int kind;

    public UrlSpanWrapper(ExpandableTextHelper helper, URLSpan span, int kind) {
        this.helper = helper;
        this.span = span;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        if (helper.linksClickInterface != null) {
            helper.linksClickInterface.clickedLink(span.getURL(), helper.state);
        } else {
            span.onClick(widget);
        }
    }
}
