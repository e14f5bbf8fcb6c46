/*
 * Closes the campaign-shared dialog when its close button is tapped, by dismissing the dialog it
 * was given.
 */
package sharing;

import android.app.Dialog;
import android.view.View;

/** The close button of the "campaign shared" dialog. */
public final class SharedDialogCloseListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public SharedDialogCloseListener(int kind, Object owner, Dialog dialog) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing also fires any dismiss listener set on the dialog.
        dialog.dismiss();
    }
}
