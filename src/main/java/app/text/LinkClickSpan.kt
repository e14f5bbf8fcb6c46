package app.text

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.favourites.model.FavouriteVideo
import app.favourites.ui.QuestionDetailAdapter

/** A link in a favourite row's header: kind 2 the owner's name, kind 3 the site's name; the adapter's favourite listener is told. */
class LinkClickSpan(private val kind: Int, private val adapter: QuestionDetailAdapter, private val item: Any) : ClickableSpan() {
    override fun onClick(widget: View) {
        val listener = adapter.favouriteListener ?: return
        when (kind) {
            2 -> listener.onOwnerClicked(item as FavouriteVideo.Owner)
            3 -> listener.onSiteClicked(item as FavouriteVideo)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
