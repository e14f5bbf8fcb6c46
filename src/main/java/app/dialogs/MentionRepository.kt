package app.dialogs

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feed.AttachmentDialogCallback
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText
import com.skydoves.balloon.Balloon
import util.AppUtils

/**
 * The attachment menu's camera rows: kind 0 takes a picture (request 11), kind 1 records a video (12); the camera
 * starts once the permission is granted, and the menu closes.
 */
class MentionRepository(
    private val input: PostMentionTopicEditText?,
    private val activity: FragmentActivity,
    private val helper: PostDialogHelper,
    private val balloon: Balloon,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.hideKeyboard(input)
        (activity as BasePermissionActivity).checkForPermission(if (kind == 0) 11 else 12, AttachmentDialogCallback(balloon, helper, 2))
        balloon.dismiss()
    }
}
