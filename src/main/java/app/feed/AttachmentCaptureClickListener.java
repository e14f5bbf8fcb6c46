/*
 * Closes the chooser and then starts the camera through the owner's primary, which is cast to
 * CallBackDialogUtil. The edit text and the activity given to the constructor play no part in a
 * tap.
 */
package app.feed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;

/** The attachment chooser's camera rows: kind 0 takes a picture, kind 1 records a video; the chooser closes first. */
public final class AttachmentCaptureClickListener implements View.OnClickListener {
    private final FeedDialogs owner;
    private final AlertDialog dialog;
    private final int kind;

    public AttachmentCaptureClickListener(FeedDialogs owner, PostMentionTopicEditText editText, FragmentActivity activity, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Kind 0 starts the photo camera, and every other kind, not only 1, starts the video one.
        // If primary does not implement the callback, the cast throws ClassCastException.
        if (kind == 0) {
            ((CallBackDialogUtil) owner.primary).startCameraIntent();
        } else {
            ((CallBackDialogUtil) owner.primary).startCameraVideoIntent();
        }
    }
}
