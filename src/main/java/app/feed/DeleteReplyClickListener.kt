/*
 * Deletes the reply at the stored index through ReplyOptionAction when any button of the dialog is
 * pressed.
 */
package app.feed

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction

class DeleteReplyClickListener(private val replyAction: ReplyOptionAction, private val replyIndex: Int): DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface, which: Int) {
		replyAction.deleteReply(replyIndex)
	}
}
