/*
 * Handles a confirmation dialog button, with kind choosing the action. Kind 0 dismisses and then
 * asks the owner's primary callback to post. Kind 5 reports "discard" through ok without closing
 * the dialog. Kind 2 does nothing, kinds 7 and 10 cancel the dialog, and every other kind
 * dismisses it.
 */
package app.feed;

import android.content.DialogInterface;

import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FeedDialogs owner;

    public ConfirmDialogListener(FeedDialogs owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.dismiss();
                ((CallBackDialogUtil) this.owner.primary).postFromDialogCallback();
                return;
            case 1:
                dialog.dismiss();
                return;
            // Leaves the dialog open and calls nothing.
            case 2:
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                ((CallBackDialogUtil) this.owner.primary).ok("discard");
                return;
            case 6:
                dialog.dismiss();
                return;
            // cancel, unlike dismiss, also fires the dialog's cancel listener if one is set.
            case 7:
                dialog.cancel();
                return;
            case 8:
                dialog.dismiss();
                return;
            case 9:
                dialog.dismiss();
                return;
            case 10:
                dialog.cancel();
                return;
            case 11:
                dialog.dismiss();
                return;
            case 12:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
