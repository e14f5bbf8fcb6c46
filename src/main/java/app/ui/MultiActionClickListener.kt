/*
 * Handles a photo or video attachment choice from a balloon, with isPhoto selecting option 13 or
 * 15. Type 0 hides the keyboard, dismisses the balloon and calls the attachment callback directly.
 * Type 1 (FeedAttachmentHandler) and other types (PostDialogHelper) ask the activity to check
 * permission with a callback that wraps the balloon, then dismiss the balloon. The private
 * constructor is reached only through the two public ones.
 */
package app.ui

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import app.feed.AttachmentDialogCallback
import feed.FeedAttachmentHandler
import util.AppUtils
import app.dialogs.PostDialogHelper

// type 0: attachment callback, type 1: FeedAttachmentHandler, other types: PostDialogHelper
class MultiActionClickListener private constructor(private val type: Int,
                               private val isPhoto: Boolean,
                               private val view : KeyEvent.Callback?,
                               private val owner: Any?,
                               private val balloon: Balloon
) : View.OnClickListener{

    /**
     * Stores the activity in the view slot; the type argument chooses between the handler branch
     * and the helper branch.
     */
    constructor(isPhoto: Boolean, activity: FragmentActivity, owner: Any?, balloon: Balloon, type: Int) :
            this(type, isPhoto, activity, owner, balloon)

    /**
     * Always creates type 0 with no view, so the keyboard step receives null.
     */
    constructor(balloon: Balloon, isPhoto: Boolean, callback: IAttachmentDialogCallback) :
            this(0, isPhoto, null, callback, balloon)

    override fun onClick(v: View?) {
        when(type)
        {
            0 -> {
                // This is null when the listener comes from the three-argument constructor.
                val input = view as EditText?
                val callback = owner as IAttachmentDialogCallback
                AppUtils.hideKeyboard(input)
                balloon.dismiss()

                if (isPhoto)
                    callback.onClickOfAttachmentOptionItem(13)
                else
                    callback.onClickOfAttachmentOptionItem(15)
            }
            1 -> {
                val activity = view as Activity
                val handler = owner as FeedAttachmentHandler
                // The activity must be a BasePermissionActivity. The wrapped callback uses type 0
                // here and type 2 in the helper branch.
                if (isPhoto)
                    (activity as BasePermissionActivity).checkForPermission(13, AttachmentDialogCallback(balloon, handler, 0))
                else
                    (activity as BasePermissionActivity).checkForPermission(15, AttachmentDialogCallback(balloon, handler, 0))
                // Unlike type 0, balloon.dismiss() runs here after the permission check has been
                // requested.
                balloon.dismiss()
            }
            else -> {
                val activity=view as Activity
                val helper = owner as PostDialogHelper
                if (isPhoto)
                {
                    (activity as BasePermissionActivity).checkForPermission(13, AttachmentDialogCallback(balloon, helper, 2))
                }
                else
                    (activity as BasePermissionActivity).checkForPermission(15, AttachmentDialogCallback(balloon, helper, 2))
                // As in the handler branch, the balloon is dismissed only after the permission
                // check has been requested.
                balloon.dismiss()
            }
        }
    }
}
