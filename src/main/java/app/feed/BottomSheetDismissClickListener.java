/*
 * Closes the given bottom sheet on any tap of the view it is set on, whatever kind it was created
 * with.
 */
package app.feed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Closes the bottom sheet (its cancel and no-thanks rows). */
public final class BottomSheetDismissClickListener implements View.OnClickListener {
    private final BottomSheetDialog sheet;

    public BottomSheetDismissClickListener(BottomSheetDialog sheet, int kind) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.dismiss();
    }
}
