package sheetlisteners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Opens a bottom sheet fully when it shows (on tablets, where the peek would cut it). */
public final class ExpandSheetOnShowListener implements DialogInterface.OnShowListener {
    private final BottomSheetBehavior behavior;
    private final View content;

    public ExpandSheetOnShowListener(Object owner, BottomSheetBehavior behavior, View content, int kind) {
        this.behavior = behavior;
        this.content = content;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        behavior.setPeekHeight(content.getHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
