/*
 * Renders HTML post text into TextViews, either in full or as a collapsed preview that ends in
 * "... " and a toggle label. applyText parses the HTML and counts paragraphs and characters. It
 * then either calls setHtmlText for the full text and posts a collapsed ExpandStateEvent on the
 * RxBus, or trims the text and passes it to buildCollapsedText. Both paths swap each URLSpan for a
 * UrlSpanWrapper through replaceUrlSpan, and both add an ExpandableLinkSpan when spanCallbacks has
 * entries. setHtmlText, setEditTextHtml and setRegularHtmlText hand the image getter the context
 * stored by an earlier applyText call.
 */
package app.feed;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView;

import hp.RxBus;
import app.callbacks.TextTagCallback;
import app.events.ExpandStateEvent;
import app.spans.ToggleSpan;
import app.spans.UrlSpanWrapper;
import app.text.HtmlConverter;
import app.ui.PicassoImageGetter;
import io.reactivex.subjects.PublishSubject;

import java.util.Arrays;
import java.util.HashMap;

public final class ExpandableTextHelper {
    /**
     * Static, so one limit is shared by every helper; setTextWithCallback can only raise it.
     */
    public static int maxChars = 155;
    public Context context;
    /**
     * Read by ExpandableLinkSpan to pick its text color.
     */
    public boolean expanded = false;
    public final PicassoImageGetter imageGetter = new PicassoImageGetter(1);
    public final ExpandCollapseTextView.LinksClickInterface linksClickInterface;
    /**
     * Number of paragraphs a preview keeps; text with more paragraphs than this takes the
     * paragraph-based cut in applyText.
     */
    public int maxLines = 4;
    public final String readMoreText;
    /**
     * Keyed by a view's tag; any entry makes the built text carry an ExpandableLinkSpan.
     */
    public final HashMap spanCallbacks = new HashMap();
    /**
     * Copied into each ExpandStateEvent that applyText posts.
     */
    public int state;
    public final HashMap tagCallbacks = new HashMap();

    public ExpandableTextHelper(ExpandCollapseTextView.LinksClickInterface linksClickInterface, int maxLines, String readMoreText) {
        this.linksClickInterface = linksClickInterface;
        this.maxLines = maxLines;
        this.readMoreText = readMoreText;
    }

    /**
     * Drops trailing '\n' characters one at a time, so "a" followed by two newlines becomes "a".
     * Input that is empty or only newlines ends up empty.
     */
    public static CharSequence trimTrailingNewlines(Spanned spanned) {
        CharSequence charSequence = spanned;
        while (true) {
            if (charSequence.length() <= 0 || charSequence.charAt(charSequence.length() - 1) != '\n') {
                return charSequence;
            }
            charSequence = charSequence.subSequence(0, charSequence.length() - 1);
        }
    }

    /**
     * Appends "... " and the label foreColor to displayText. trimLength must equal displayText's
     * length plus 4, the offset where the label starts. The ToggleSpan covers exactly the label
     * with flag 18, inclusive at both ends. The ExpandableLinkSpan covers everything before the
     * label with flag 33, exclusive at both ends. An empty label gets no toggle span.
     */
    public final SpannableStringBuilder buildCollapsedText(CharSequence displayText, TextView reference, String foreColor, boolean imageGetterSet, String fullText, int trimLength) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(displayText);
        spannableStringBuilder.append("... ");
        spannableStringBuilder.append(foreColor);

        if (!foreColor.isEmpty()) {
            spannableStringBuilder.setSpan(new ToggleSpan(this, reference, imageGetterSet, fullText, 1), trimLength, foreColor.length() + trimLength, 18);
        }

        if (!this.spanCallbacks.isEmpty()) {
            spannableStringBuilder.setSpan(new ExpandableLinkSpan(this, reference, 0), 0, trimLength, 33);
        }

        // Each URLSpan is replaced in place by a UrlSpanWrapper over the same range.
        for (URLSpan span : spannableStringBuilder.getSpans(0, spannableStringBuilder.toString().length(), URLSpan.class)) {
            replaceUrlSpan(spannableStringBuilder, span);
        }
        // Clickable spans only receive taps when the view uses LinkMovementMethod.
        reference.setMovementMethod(LinkMovementMethod.getInstance());
        return spannableStringBuilder;
    }

    /**
     * Reads the original span's start, end and flags and adds the wrapper with them before
     * removing the original, because those values are only available while the original span is
     * still attached.
     */
    public final void replaceUrlSpan(SpannableStringBuilder spannableStringBuilder, URLSpan uRLSpan) {
        int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
        int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
        int spanFlags = spannableStringBuilder.getSpanFlags(uRLSpan);
        spannableStringBuilder.setSpan(new UrlSpanWrapper(this, uRLSpan, 7), spanStart, spanEnd, spanFlags);
        spannableStringBuilder.removeSpan(uRLSpan);
    }

    /**
     * i greater than 0 allows collapsing, str is the toggle label, z is passed on to the
     * ToggleSpan, and str2 is the HTML.
     */
    public final void applyText(Context context2, TextView textView, int i, String str, boolean z, String str2) {
        this.context = context2;
        // Only an untagged view is tagged, so a tag set earlier, such as a spanCallbacks key, is
        // kept.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText());
        }
        Spanned spannedFromHtml;
        String sanitizedHtml = HtmlTagHandler.prepareHtml(str2);
        this.imageGetter.attach(context2, textView);
        if (Build.VERSION.SDK_INT >= 24) {
            spannedFromHtml = HtmlParser.fromHtml(sanitizedHtml, this.imageGetter, new HtmlTagHandler());
        } else {
            spannedFromHtml = Html.fromHtml(sanitizedHtml, this.imageGetter, new HtmlTagHandler());
        }
        CharSequence charSequence = spannedFromHtml;
        // Counts paragraphs by splitting on CR LF LF, CR LF, LF LF or a lone CR; a single LF does
        // not split.
        int length = charSequence.toString().split("\r\n\n|\r\n|\n\n|\r").length;
        // Collapsing disabled or few paragraphs: cut by characters if the text is too long,
        // otherwise show all of it.
        if (i <= 0 || length < this.maxLines + 1) {
            if (i > 0 && charSequence.length() > maxChars) {
                // With maxChars 155 and a 9-character readMoreText, 142 characters are kept and
                // the label starts at 146, after "... ".
                int length2 = (maxChars - 4) - this.readMoreText.length();
                int minLength = length2 + 4;
                textView.setText(buildCollapsedText(charSequence.subSequence(0, length2), textView, str, z, str2, minLength));
                return;
            }
            // Full text shown: post an event carrying the current state with expanded false.
            setHtmlText(textView, str2);
            ExpandStateEvent event = new ExpandStateEvent();
            event.state = this.state;
            event.expanded = false;
            // Creates the shared RxBus on first use under a double-checked lock.
            if (RxBus.instance == null) {
                synchronized (RxBus.class) {
                    if (RxBus.instance == null) {
                        RxBus.instance = new RxBus();
                    }
                }
            }
            ((PublishSubject) RxBus.instance.subject).onNext(event);
            return;
        }
        if (length >= this.maxLines + 1) {
            String text = charSequence.toString();
            String[] split = text.split("\r\n\n|\r\n|\n\n|\r");
            int i2 = 0;
            // Skips leading paragraphs that are blank or a lone no-break space, so the preview
            // starts at real content.
            while (i2 < split.length && (split[i2].trim().equals("") || split[i2].equals("\u00a0"))) {
                i2++;
            }
            int i3 = this.maxLines + i2;
            // If the skipped lead leaves maxLines or fewer paragraphs after it, text stays whole
            // and start falls back to 0.
            if (i3 < split.length) {
                StringBuilder sb = new StringBuilder();
                if (split.length >= this.maxLines + 1) {
                    String[] lines = Arrays.copyOfRange(split, i2, i3);
                    // Joins up to maxLines paragraphs with "\n\n", stopping once the length
                    // reaches maxChars. With maxChars 155, paragraphs of 50, 60 and 70 characters
                    // give lengths of 52, then 114, then 186, so the loop stops after the third.
                    for (int i4 = 0; i4 < this.maxLines; i4++) {
                        sb.append(lines[i4]);
                        if (i4 != this.maxLines - 1) {
                            sb.append("\n\n");
                        }
                        if (sb.length() >= maxChars) {
                            break;
                        }
                    }
                    text = sb.toString();
                }
                // Caps the preview at maxChars characters; a text of exactly maxChars plus 1
                // characters is left as it is.
                if (text.length() > maxChars + 1) {
                    text = text.substring(0, maxChars);
                }
            }
            int length3 = text.length();
            // Only the preview's length is used, counted from the first kept paragraph. Cutting the
            // spanned text keeps its spans.
            int start = i2 < split.length && i3 < split.length ? charSequence.toString().indexOf(split[i2]) : 0;
            charSequence = charSequence.subSequence(start, Math.min(start + length3, charSequence.length()));
            // trimLength is the cut length plus 4 for "... ", the offset where the label begins.
            textView.setText(buildCollapsedText(charSequence, textView, str, z, str2, charSequence.length() + 4));
        }
    }

    /**
     * A larger i2 raises the shared maxChars. The callback replaces any earlier one under key
     * str3, and the text is then applied with z set to true.
     */
    public final void setTextWithCallback(Context context2, CustomTextView_Regular textView, int i, String str, String str2, String str3, TextTagCallback callback, int i2) {
        if (i2 > maxChars) {
            maxChars = i2;
        }
        this.tagCallbacks.remove(str3);
        this.tagCallbacks.put(str3, callback);
        applyText(context2, textView, i, str, true, str2);
    }

    /**
     * Replaces the editable range from i - 1 up to length with the parsed HTML, so i must be at
     * least 1 and length must lie within the text. Trailing newlines are trimmed and URL spans
     * wrapped before the insert.
     */
    public final void setEditTextHtml(EditText editText, String str, int i, int length) {
        Spanned spannedFromHtml;
        String sanitizedHtml = HtmlTagHandler.prepareHtml(str);
        this.imageGetter.attach(this.context, editText);
        if (Build.VERSION.SDK_INT >= 24) {
            spannedFromHtml = HtmlParser.fromHtml(sanitizedHtml, this.imageGetter, new HtmlTagHandler());
        } else {
            spannedFromHtml = Html.fromHtml(sanitizedHtml, this.imageGetter, new HtmlTagHandler());
        }
        CharSequence trimTrailingNewlines = trimTrailingNewlines(spannedFromHtml);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(trimTrailingNewlines);
        for (URLSpan replaceUrlSpan : spannableStringBuilder.getSpans(0, trimTrailingNewlines.length(), URLSpan.class)) {
            replaceUrlSpan(spannableStringBuilder, replaceUrlSpan);
        }
        editText.getText().replace(i - 1, length, spannableStringBuilder);
    }

    public final void setHtmlText(TextView reference, String fullText) {
        Spanned spannedFromHtml;
        String sanitizedHtml = HtmlTagHandler.prepareHtml(fullText);
        this.imageGetter.attach(this.context, reference);

        if (Build.VERSION.SDK_INT >= 24) {
            spannedFromHtml = HtmlParser.fromHtml(sanitizedHtml, this.imageGetter, new HtmlTagHandler());
        } else {
            spannedFromHtml = Html.fromHtml(sanitizedHtml, this.imageGetter, new HtmlTagHandler());
        }
        reference.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence spanned = trimTrailingNewlines(spannedFromHtml);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);

        // The ExpandableLinkSpan uses kind 1 and covers the whole text; empty text gets none.
        if (!this.spanCallbacks.isEmpty() && !spanned.toString().isEmpty()) {
            spannableStringBuilder.setSpan(new ExpandableLinkSpan(this, reference, 1), 0, spanned.toString().length(), 33);
        }

        for (URLSpan span : spannableStringBuilder.getSpans(0, spanned.length(), URLSpan.class)) {
            replaceUrlSpan(spannableStringBuilder, span);
        }

        reference.setText(spannableStringBuilder);
        reference.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setRegularHtmlText(com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular cust, String str) {
        Spanned spannedFromHtml;
        String sanitizedHtml = HtmlTagHandler.prepareHtml(str);
        this.imageGetter.attach(this.context, cust);
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above this path parses without the image getter, though the getter is
            // still attached to the view.
            spannedFromHtml = HtmlConverter.fromHtml(sanitizedHtml, new HtmlTagHandler());
        } else {
            spannedFromHtml = Html.fromHtml(sanitizedHtml, this.imageGetter, new HtmlTagHandler());
        }
        cust.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence trimTrailingNewlines = trimTrailingNewlines(spannedFromHtml);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(trimTrailingNewlines);
        for (URLSpan replaceUrlSpan : spannableStringBuilder.getSpans(0, trimTrailingNewlines.length(), URLSpan.class)) {
            replaceUrlSpan(spannableStringBuilder, replaceUrlSpan);
        }
        cust.setText(spannableStringBuilder);
        cust.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
