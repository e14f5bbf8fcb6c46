/*
 * Closes the stored AlertDialog rather than the interface that onClick receives, whichever button
 * was pressed.
 */
package app.ui;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

/** The OK of a notice: it closes [dialog]. */
public final class AlertButtonListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final int kind;

    public AlertButtonListener(AlertDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        dialog.dismiss();
    }
}
