/*
 * On a tap, closes the dialog and then casts the owner's primary to CallBackDialogUtil. It asks
 * for photos and videos when withVideos was set at construction, and for photos only otherwise.
 */
package app.feed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil;

/** The attachment chooser's photo row: photos and videos where both are allowed, else photos only. */
public final class PhotoLibraryClickListener implements View.OnClickListener {
    private final FeedDialogs owner;
    private final boolean withVideos;
    private final AlertDialog dialog;

    public PhotoLibraryClickListener(FeedDialogs owner, boolean withVideos, FragmentActivity activity, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.withVideos = withVideos;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before either callback runs, so it is closed even if the
        // callback throws.
        dialog.dismiss();
        if (withVideos) {
            ((CallBackDialogUtil) owner.primary).selectPhotosVideo();
        } else {
            ((CallBackDialogUtil) owner.primary).selectFromPhotos();
        }
    }
}
