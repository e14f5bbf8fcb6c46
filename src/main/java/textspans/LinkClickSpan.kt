package textspans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import links.LinkTarget

/** A link in a text, drawn in the given colour without underline, that hands its target to the listener. */
class LinkClickSpan(@JvmField val target: LinkTarget, @JvmField val listener: Any?, @JvmField val color: Int, @JvmField val kind: Int) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        when (val l = listener) {
            is SharedPostSpan.SharedSpanClickInterface -> l.onSharedPostClick(target)
            is com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface -> l.onSharedPostClick(target)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }
}
