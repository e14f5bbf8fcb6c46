/*
 * A clickable span tied to an ExpandableTextHelper and the TextView it styles. A click reads the
 * view's tag. When the tag is a String with an entry in the helper's spanCallbacks, the click
 * calls that entry's textViewClicked. Drawing drops the underline and uses a darker color while
 * the helper is expanded. Kinds 0 and 1 behave the same; the helper uses 0 for the collapsed
 * preview and 1 for the full text.
 */
package app.feed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.simpplr.cb.softbanksbgi.R;
import com.oblalin.aurora.sfcore.recognition.interfaces.SpanCallbackExpandedTextView;

import java.util.Objects;

public final class ExpandableLinkSpan extends ClickableSpan {
    public final int kind;
    public final TextView view;
    public final ExpandableTextHelper helper;

    public ExpandableLinkSpan(ExpandableTextHelper helper, TextView textView, int kind) {
        this.kind = kind;
        this.helper = helper;
        this.view = textView;
    }

    @Override
    public final void onClick(View widget) {
        switch (this.kind) {
            case 0:
                Object tag = this.view.getTag();
                // applyText stores the view's current text as an untagged view's tag. The lookup
                // succeeds only when the tag is a String key already present in spanCallbacks;
                // otherwise the click does nothing.
                if (tag instanceof String && this.helper.spanCallbacks.get(tag) != null) {
                    SpanCallbackExpandedTextView callback = (SpanCallbackExpandedTextView) this.helper.spanCallbacks.get(tag);
                    Objects.requireNonNull(callback);
                    callback.textViewClicked();
                    return;
                }
                return;
            default:
                Object tag2 = this.view.getTag();
                if (tag2 instanceof String && this.helper.spanCallbacks.get(tag2) != null) {
                    SpanCallbackExpandedTextView callback2 = (SpanCallbackExpandedTextView) this.helper.spanCallbacks.get(tag2);
                    Objects.requireNonNull(callback2);
                    callback2.textViewClicked();
                    return;
                }
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.kind) {
            case 0:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Reads expanded on each redraw, so the color follows the helper's state: black_90
                // when expanded, black_60 when collapsed.
                ds.setColor(this.helper.expanded ? ContextCompat.getColor(this.helper.context, R.color.black_90) : ContextCompat.getColor(this.helper.context, R.color.black_60));
                return;
            default:
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(this.helper.expanded ? ContextCompat.getColor(this.helper.context, R.color.black_90) : ContextCompat.getColor(this.helper.context, R.color.black_60));
                return;
        }
    }
}
