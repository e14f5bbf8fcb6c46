package app.dialogs;

import android.content.DialogInterface;

/** The button of an informational dialog: it closes the dialog. [kind] tells the dialogs apart. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final DialogHelper owner;
    public final int kind;

    public DialogActionListener(DialogHelper owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
