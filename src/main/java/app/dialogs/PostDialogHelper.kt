/*
 * Builds the confirmation dialogs and anchored Balloon popups used for posts and profiles. The
 * static showExpireOrDeleteDialog confirms expiring or deleting a social campaign. The instance
 * methods show an attachment picker and a contact-action popup, and wire each row to a listener
 * class that receives the balloon, usually this helper, and a numeric mode. While a balloon is
 * open, closeView is shown as a tap layer, and OverlayViewListener receives it when the balloon is
 * dismissed. callBackDialogUtil is lateinit and must be assigned before the buttons of
 * showCustomDialogCallback are pressed.
 */
package app.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.attach.AttachFileClickListener
import app.dialog.DialogDismissListener
import app.feed.ContactActionClickListener
import app.feed.ExpireOrDeleteClickListener
import app.loaders.AppPreferences
import app.settings.SettingsStore
import com.skydoves.balloon.ArrowOrientation as ArrowSide
import com.skydoves.balloon.Balloon.Builder as BalloonBuilder
import app.tooltip.TooltipClickListener as BalloonClickListener
import app.tooltip.TooltipDismissListener as OverlayViewListener
import app.ui.ActionClickListener
import app.ui.MultiActionClickListener
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.zeus.views.PostMentionTopicEditText

class PostDialogHelper {
    companion object {
        @JvmStatic
        fun showExpireOrDeleteDialog(activity: Activity, isExpire: Boolean, feedId: String?) {
            val builder = AlertDialog.Builder(activity)
            val postiveText: String
            if (isExpire) {
                builder.setTitle(activity.getString(R.string.action_expire_social_campaign_title))
                val expireMessage = activity.getString(R.string.action_expire_social_campaign_message)
                // The message is HTML. The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists
                // only from API 24 (N), so older devices use the one-argument overload.
                builder.setMessage(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(expireMessage, Html.FROM_HTML_MODE_LEGACY)
                else
                    Html.fromHtml(expireMessage))
                postiveText = activity.getString(R.string.action_expire)
            } else {
                builder.setTitle(activity.getString(R.string.action_delete_social_campaign_title))
                val deleteMessage = activity.getString(R.string.action_delete_social_campaign_message)
                builder.setMessage(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    Html.fromHtml(deleteMessage, Html.FROM_HTML_MODE_LEGACY)
                else
                    Html.fromHtml(deleteMessage))
                postiveText = activity.getString(R.string.action_delete)
            }
            // Back presses and outside taps do not close this dialog; only its two buttons do.
            builder.setCancelable(false)
            // One ExpireOrDeleteClickListener serves both cases and is told which one by isExpire;
            // feedId is passed on unchanged and may be null.
            builder.setPositiveButton(postiveText.plus(""), ExpireOrDeleteClickListener(feedId, isExpire, activity, 1))
            builder.setNegativeButton(activity.resources.getString(R.string.common_cancel).plus(""),
                    DialogDismissListener(21))
            val alertDialog = builder.create()
            alertDialog.show()
            // AlertDialog creates its buttons only once it is shown, so getButton and the
            // colouring have to come after show().
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED)
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getColor(R.color.bluecolor))

        }
    }

    /**
     * Receives ok or canceled from showCustomDialogCallback. Because it is lateinit, reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var callBackDialogUtil: CallBackDialogUtil
    fun showAttachmentBalloon(
        activity: FragmentActivity,
        postData: PostMentionTopicEditText?,
        lifecycleOwner: LifecycleOwner,
        anchorView: ImageView,
        closeView: View,
        allowAppFile: Boolean?,
        isPost: Boolean
    ) {
        // The arrow sits on the start edge, three quarters of the way along. dismissWhenClicked
        // closes the balloon on any tap inside it, and the lifecycle owner ties the balloon to
        // that lifecycle.
        val balloon = BalloonBuilder(activity).apply {
            layoutRes = R.layout.sf_feed_attachement_dialog
            setArrowOrientation(ArrowSide.START)
            arrowPosition = 0.75f
            setCornerRadius(2F)
            backgroundColor = ContextCompat.getColor(activity, R.color.white_20)
            dismissWhenClicked = true
            this.lifecycleOwner = lifecycleOwner
        }.build()
        // closeView acts as the tap-outside layer; its click goes to BalloonClickListener together
        // with this balloon.
        closeView.setOnClickListener(BalloonClickListener(
                balloon, 11))
        val takePicture = balloon.getContentView().findViewById<TextView>(R.id.takepictureid)
        if (isPost)
            takePicture.setText(activity.getString(R.string.common_attached_from_camera))
        else
            takePicture.setText(activity.getString(R.string.common_attached_from_camera))
        // The camera-photo and camera-video rows share MentionRepository, and its last argument, 0
        // or 1, tells them apart.
        takePicture.setOnClickListener(MentionRepository(
                postData, activity, this, balloon, 0))
        val takeVideo = balloon.getContentView().findViewById<TextView>(R.id.takeVideo)
        // Camera video is offered only when composing a post.
        if (isPost)
            takeVideo.visibility = View.VISIBLE
        else
            takeVideo.visibility = View.GONE
        takeVideo.setOnClickListener(MentionRepository(
                postData, activity, this, balloon, 1))
        val selectPhotos = balloon.getContentView().findViewById<TextView>(R.id.selectphotosid)
        // The upload policy applies only when allowAppFile is null or false, and app managers and
        // sys admins are exempt. "none" hides all three media rows, and "images" hides only video.
        // For example, a regular user with the policy "Images" (case is ignored) on a post keeps
        // camera picture and photos but loses video. Any other value leaves the rows as set above.
        // The attach-file row is never hidden here.
        if (allowAppFile == null || !allowAppFile) {
            if (AppPreferences.instance.fileUploadAllowed.equals("none", ignoreCase = true) && !SettingsStore.isAppManager() &&
                    !SettingsStore.isSysAdmin()
            ) {
                takePicture.visibility = View.GONE
                selectPhotos.visibility = View.GONE
                takeVideo.visibility = View.GONE
            } else if (AppPreferences.instance.fileUploadAllowed.equals(
                            "images",
                            ignoreCase = true) && !SettingsStore.isAppManager() &&
                    !SettingsStore.isSysAdmin()
            ) {
                takeVideo.visibility = View.GONE
            }
        }
        if (isPost)
            selectPhotos.text =
                    activity.getString(R.string.feed_compose_attach_photo_video_from_photos)
        else
            selectPhotos.text = activity.getString(R.string.feed_composed_attach_from_photos)
        // The photos row goes to MultiActionClickListener with isPost, so the listener knows
        // whether video may be picked as well.
        selectPhotos.setOnClickListener(MultiActionClickListener(isPost, activity,
                this, balloon, 2))
        balloon.getContentView().findViewById<TextView>(R.id.attachfileid)
                .setOnClickListener(AttachFileClickListener(14, this, balloon))

        // The listener gets the same closeView that is made visible just below, so the overlay is
        // shown with the balloon and handed back when it closes.
        balloon.setOnBalloonDismissListener(
                OverlayViewListener(
                        closeView,
                        5))
        closeView.visibility = View.VISIBLE
        // showAlignRight places the balloon to the right of the anchor icon, next to the START
        // arrow set above.
        balloon.showAlignRight(anchorView)

    }

    /**
     * type decides which rows appear and which listener mode each row gets. A null or unknown type
     * leaves the layout's default labels, and only the copy action is wired.
     */
    fun showContactBalloon(
        context: FragmentActivity,
        type: String?,
        value: String,
        lifecycleOwner: ProfileFragmentNew,
        anchorView: View,
        closeView: View?
    ) {
        val balloon = BalloonBuilder(context).apply {
            layoutRes = R.layout.sf_profile_call_skype_zoom_actions_layout
            setArrowOrientation(ArrowSide.TOP)
            arrowPosition = 0.5f
            setCornerRadius(4F)
            backgroundColor = ContextCompat.getColor(context, R.color.white_20)
            dismissWhenClicked = true
            this.lifecycleOwner = lifecycleOwner
        }.build()
        closeView?.setOnClickListener(BalloonClickListener(
                balloon, 13))
        val textviewType = balloon.getContentView().findViewById<TextView>(R.id.type)
        val textViewValue = balloon.getContentView().findViewById<TextView>(R.id.value)
        val textViewAction = balloon.getContentView().findViewById<TextView>(R.id.clickAction)
        textViewAction.setTextColor(context.getColor(R.color.bluecolor))
        val text = balloon.getContentView().findViewById<LinearLayout>(R.id.sendActionLayout)
        val addtoContactLayout = balloon.getContentView().findViewById<LinearLayout>(R.id.addtoContactLayout)
        val addToContact = balloon.getContentView().findViewById<TextView>(R.id.addToContactAction)
        addToContact.setTextColor(context.getColor(R.color.bluecolor))
        val sendAction = balloon.getContentView().findViewById<TextView>(R.id.sendAction)
        sendAction.setTextColor(context.getColor(R.color.bluecolor))
        val copyAction = balloon.getContentView().findViewById<TextView>(R.id.copyAction)
        copyAction.setTextColor(context.getColor(R.color.bluecolor))
        // Copy is wired before the when, so it works for every type and copies the raw value.
        copyAction.setOnClickListener(ActionClickListener(7, this, context, value, balloon))
        // Mobile and Landline both show call, add-to-contact and send, and differ only in listener
        // modes (10 to 12 against 13 to 15) and call label. Email, Skype and Zoom hide the send
        // and add-to-contact rows and leave a single action. Skype is the only single-action type
        // that uses the context-first constructor.
        when (type) {
            "Mobile" ->{
                textviewType.text=type
                textViewValue.text=value
                textViewAction.setOnClickListener(ContactActionClickListener(value, context, balloon, 10))
                textViewAction.text=context.getString(R.string.profile_call_mobile)
                addtoContactLayout.setOnClickListener(ContactActionClickListener(value, context, balloon, 11))
               text.setOnClickListener(ContactActionClickListener(context, value, balloon, 12))
            }
            "Landline" ->{
                textviewType.text=type
                textViewValue.text=value
                textViewAction.setOnClickListener(ContactActionClickListener(value, context, balloon, 13))
                textViewAction.text=context.getString(R.string.profile_call_phone)
                addtoContactLayout.setOnClickListener(ContactActionClickListener(value, context, balloon, 14))
                text.setOnClickListener(ContactActionClickListener(context, value, balloon, 15))
            }
            "Email" ->{
                textviewType.text=type
                textViewValue.text=value
                text.visibility=View.GONE
                textViewAction.setOnClickListener(ContactActionClickListener(value, context, balloon, 16))
                addtoContactLayout.visibility=View.GONE
                textViewAction.text=context.getString(R.string.profile_email)
            }
            "Skype" ->{
              textviewType.text=context.getString(R.string.profile_skype_id)
               textViewValue.text=value
                text.visibility=View.GONE
                textViewAction.setOnClickListener(ContactActionClickListener(context, value, balloon, 9))
                addtoContactLayout.visibility=View.GONE
                textViewAction.text=context.getString(R.string.profile_call_skype)
            }
            "Zoom" ->{
                textviewType.text=context.getString(R.string.profile_zoom_personal_meeting_id)
                textViewValue.text=value
                text.visibility=View.GONE
                textViewAction.setOnClickListener(ContactActionClickListener(value, context, balloon, 17))
                addtoContactLayout.visibility=View.GONE
                textViewAction.text=context.getString(R.string.profile_call_zoom)
            }
        }
        // closeView is nullable in this method and is passed to the dismiss listener as it is,
        // null or not.
        balloon.setOnBalloonDismissListener(OverlayViewListener(closeView, 6))
        closeView?.visibility = View.VISIBLE
        // showAlignBottom places the balloon under the anchor, which fits the TOP arrow.
        balloon.showAlignBottom(anchorView)
    }

    /**
     * Asks for confirmation of an action: the first button keeps things as they are and reports ok(action), the
     * second confirms it and reports canceled(action) (the task in hand is given up) to callBackDialogUtil.
     */
    fun showCustomDialogCallback(title: String, message: String, keepText: String, confirmText: String, action: String,
                                 extra: Any?, code: Int, activity: Activity) {
        // Because the dialog is not cancelable, it closes only through a button, and each close
        // sends exactly one callback to callBackDialogUtil.
        AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
            .setNegativeButton(keepText) { _, _ -> callBackDialogUtil.ok(action) }
            .setPositiveButton(confirmText) { _, _ -> callBackDialogUtil.canceled(action) }
            .show()
    }
}
