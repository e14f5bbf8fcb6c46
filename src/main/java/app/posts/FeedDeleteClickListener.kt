/*
 * On a click, dismisses the dialog, then deletes the post only for kind 3 and only while the
 * activity is still running.
 */
package app.posts

import android.app.Activity
import android.content.DialogInterface
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction

/** Kind 3: the delete confirmation's positive button deletes the post at [position]. */
class FeedDeleteClickListener(private val action: FeedPostOptionAction, private val position: Int, private val context: Activity, private val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // For any other kind, or a finishing activity, the click only dismisses the dialog.
        if (kind == 3 && !context.isFinishing) action.deleteFeedPost(position)
    }
}
