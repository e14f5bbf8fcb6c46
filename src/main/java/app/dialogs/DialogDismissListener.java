package app.dialogs;

import android.app.Activity;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.oblalin.aurora.zeus.utils.DialogUtil;

/** A row of the attachment menu that closes it: kind 1 (attach files) then asks the screen to pick files. */
public final class DialogDismissListener implements View.OnClickListener {
    public final DialogHelper owner;
    public final AlertDialog dialog;
    public final int kind;

    public DialogDismissListener(DialogHelper owner, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Activity activity = dialog.getOwnerActivity();
        if (kind == 1 && activity instanceof DialogUtil.CallBackDialogUtil) {
            ((DialogUtil.CallBackDialogUtil) activity).attachFiles();
        }
    }
}
