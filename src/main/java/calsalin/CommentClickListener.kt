/*
 * Forwards taps on a comment row to the adapter's callback, choosing the action by flag: 0 sends a
 * like or unlike, and any other value opens more options. Each call passes the comment and the
 * holder's current binding adapter position.
 */
package calsalin

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem

class CommentClickListener(val commentsAdapter: CommentsAdapter,
                           val commentItem : CommentItem,
                           val holder : RecyclerView.ViewHolder,
                           val flag : Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (flag) {
            0 -> { //Handling comment like and unlike events
                // The holder is cast to CommentViewHolder, so a listener built with any other
                // holder type throws ClassCastException when clicked.
                commentsAdapter.callback.commentLikeClick(commentItem, (holder as CommentViewHolder).bindingAdapterPosition)
            }
            else -> { //Handling three dot (more options) events
              commentsAdapter.callback.showMoreOptions(commentItem, (holder as CommentViewHolder).bindingAdapterPosition)
            }
        }
    }
}
