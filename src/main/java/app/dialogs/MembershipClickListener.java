/*
 * Reacts to a tap on a camera row by closing the menu and, only when the activity implements
 * DialogUtil.CallBackDialogUtil, asking it to start the photo or video camera. An activity without
 * that interface gets the dismissal alone. Only the dialog, the activity and the kind decide what
 * a tap does.
 */
package app.dialogs;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;
import com.oblalin.aurora.zeus.utils.DialogUtil;

/** The camera rows of the attachment menu: kind 0 takes a photo, any other kind a video. */
public final class MembershipClickListener implements View.OnClickListener {
    public final DialogHelper owner;
    public final PostMentionTopicEditText editText;
    public final FragmentActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public MembershipClickListener(DialogHelper owner, PostMentionTopicEditText editText, FragmentActivity activity, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.editText = editText;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The menu is dismissed first, so it closes even when the activity offers no camera
        // callback.
        dialog.dismiss();
        if (activity instanceof DialogUtil.CallBackDialogUtil) {
            DialogUtil.CallBackDialogUtil callback = (DialogUtil.CallBackDialogUtil) activity;
            if (kind == 0) callback.startCameraIntent();
            else callback.startCameraVideoIntent();
        }
    }
}
