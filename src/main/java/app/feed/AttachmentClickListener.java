/*
 * Closes an attachment dialog when clicked. Kind 0 only dismisses it; any other kind first asks
 * the owner's primary callback to attach files, then dismisses.
 */
package app.feed;

import android.view.View;

import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil;

public final class AttachmentClickListener implements View.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final FeedDialogs owner;

    public AttachmentClickListener(FeedDialogs owner, androidx.appcompat.app.AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                ((CallBackDialogUtil) this.owner.primary).attachFiles();
                this.dialog.dismiss();
                return;
        }
    }
}
