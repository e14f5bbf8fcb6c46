/*
 * Handles a tap on one option in a feed post's bottom sheet, and the constructor used sets the
 * behaviour through mode. Mode 0 closes the sheet and, when the network is up, asks for delete
 * confirmation; the positive button runs FeedDeleteClickListener. Mode 1 toggles the post's
 * favourite state through FeedPostOptionAction. When offline, both modes show an
 * internet-connection error, but only if the context is a NetworkActivity; otherwise nothing is
 * shown.
 */
package app.dialogs

import android.app.Activity
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionBottomSheet
import app.posts.FeedDeleteClickListener
import app.util.StringUtils
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FeedPostOptionAction

internal class FeedPostOptionClickListener private constructor(private val feedPostOptionAction: FeedPostOptionAction, private val feedId: Int, private val context: Activity,private val mode: Int, private val dialog: OptionBottomSheet) : View.OnClickListener {
    /**
     * Calling with (action, id, context, dialog) in this order selects mode 1, the favourite
     * toggle.
     */
    constructor(feedPostOptionAction: FeedPostOptionAction, feedId: Int, context: Activity, dialog: OptionBottomSheet) : this(feedPostOptionAction,feedId,context,1,dialog)
    /**
     * Calling with the dialog first selects mode 0, the delete path; the two overloads differ only
     * in argument order.
     */
    constructor(dialog: OptionBottomSheet, context: Activity,feedPostOptionAction: FeedPostOptionAction,feedId: Int) : this(feedPostOptionAction,feedId,context,0,dialog)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val onPositiveButtonClickListener = FeedDeleteClickListener(feedPostOptionAction, feedId, context, 3)
                // The sheet closes before the network check, so it is gone even when no
                // confirmation follows.
                dialog.dismiss()
                if (AppUtils.isNetworkAvailable())
                    DialogHelper.getInstance().showConfirmDialog(
                            context,
                            context.getString(R.string.feed_delete_confirmation_title),
                            context.getString(R.string.feed_delete_confirmation_message),
                            context.getString(R.string.action_delete),
                            context.getString(R.string.common_cancel),
                            onPositiveButtonClickListener,
                            null,
                            null
                    )
                else if (context is NetworkActivity) {
                    StringUtils.showError("ERROR_INTERNETCONNECTION", context)
                }
            }
            else -> {
                if (AppUtils.isNetworkAvailable()) {
                    feedPostOptionAction.favoriteUnFavoriteFeed(feedId)
                } else if (context is NetworkActivity) {
                    StringUtils.showError("ERROR_INTERNETCONNECTION", context)
                }
                // Here the sheet closes after the toggle or error, and also when neither happens
                // because the context is not a NetworkActivity.
                dialog.dismiss()
            }
        }
    }

}
