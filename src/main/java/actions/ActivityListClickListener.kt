/*
 * Builds the sheet anew on each click: the untyped item, holder and action are cast to their
 * kind-26 types, a vertical LinearLayout of padded text rows becomes the BottomSheetDialog's
 * content, and each row gets a FeedPostOptionClickListener holding the sheet, activity, action and
 * the post's adapter position.
 */
package actions

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dialogs.FeedPostOptionClickListener
import app.feed.viewholder.FeedContentViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction
import com.simpplr.cb.softbanksbgi.R
import theme.ThemeUtils

/**
 * Kind 26: a backend type 2 post's "more" button opens its options sheet: favourite (unfavourite once favourited), and for the
 * signed-in user's own post, delete (after a confirmation).
 */
class ActivityListClickListener(private val kind: Int, private val item: Any?, private val holder: Any?, private val action: Any?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Any other kind ignores the click; the casts below hold only for kind 26's item, holder
        // and action.
        if (kind != 26) return
        val activity = v.context as Activity
        val post = item as FeedPostRequest
        // Read at click time, so the option acts on the row's current adapter position.
        val position = (holder as FeedContentViewHolder).bindingAdapterPosition
        val postAction = action as FeedPostOptionAction
        val sheet = BottomSheetDialog(activity)
        val options = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        fun option(text: String, listener: View.OnClickListener) = options.addView(TextView(activity).apply {
            this.text = text
            textSize = 16f
            // 16 dp in pixels: at density 2.0, pad is 32 px.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setOnClickListener(listener)
        })
        // The row's label follows the post's current favourited state.
        option(activity.getString(if (post.isFavorited) R.string.m3_feed_unfavourite else R.string.k7_feed_favourite), FeedPostOptionClickListener(postAction, position, activity, sheet))
        // A post with no author gets the favourite row only.
        if (post.authoredBy != null && post.authoredBy.userId == ThemeUtils.currentPeopleId()) {
            option(activity.getString(R.string.action_delete), FeedPostOptionClickListener(sheet, activity, postAction, position))
        }
        sheet.setContentView(options)
        sheet.show()
    }
}
