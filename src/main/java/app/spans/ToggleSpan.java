/*
 * Turns the collapsed text's label into a tap target that switches the helper to expanded, redraws
 * the view with the full HTML through the helper, then posts an ExpandStateEvent with the helper's
 * state on the shared RxBus subject, which is created on first use.
 */
package app.spans;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.events.ExpandStateEvent;
import app.feed.ExpandableTextHelper;
import hp.RxBus;

/** The "see more" label of a collapsed text: a tap shows the full text and posts the new state. */
public final class ToggleSpan extends ClickableSpan {
    public final ExpandableTextHelper helper;
    public final TextView view;
    public final boolean imageGetterSet;
    public final String fullText;
    public final int kind;

    public ToggleSpan(ExpandableTextHelper helper, TextView view, boolean imageGetterSet, String fullText, int kind) {
        this.helper = helper;
        this.view = view;
        this.imageGetterSet = imageGetterSet;
        this.fullText = fullText;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        // Set before setHtmlText runs, so anything the helper reads during that call already sees
        // the expanded state.
        helper.expanded = true;
        helper.setHtmlText(view, fullText);
        ExpandStateEvent event = new ExpandStateEvent();
        event.state = helper.state;
        event.expanded = true;
        // Lazy creation with a double check: the outer test skips the lock once the bus exists,
        // and the inner one stops two threads that both saw null from each making a bus.
        if (RxBus.instance == null) {
            synchronized (RxBus.class) {
                if (RxBus.instance == null) {
                    RxBus.instance = new RxBus();
                }
            }
        }
        RxBus.instance.subject.onNext(event);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // ClickableSpan's default draw state underlines the text, so this turns the underline off
        // and keeps the link colour that super set.
        ds.setUnderlineText(false);
    }
}
