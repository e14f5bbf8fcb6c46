package dialoglisteners;

import android.content.DialogInterface;

/** Dismisses the given dialog when its button is clicked. */
public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    private final DialogInterface dialog;

    public DismissOnClickListener(DialogInterface dialog, int variant) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface clicked, int which) {
        dialog.dismiss();
    }
}
