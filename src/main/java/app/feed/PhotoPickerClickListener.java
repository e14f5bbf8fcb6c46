/*
 * On a tap, closes the dialog. If the activity implements CallBackDialogUtil, it calls
 * selectPhotosVideo when withVideos is set and selectFromPhotos otherwise. The callback is taken
 * from the activity, not from owner.
 */
package app.feed;

import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.oblalin.aurora.zeus.utils.DialogUtil;

/** The gallery row of the attachment menu: it picks photos, or photos and videos when [withVideos]. */
public final class PhotoPickerClickListener implements View.OnClickListener {
    public final Object owner;
    public final boolean withVideos;
    public final FragmentActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public PhotoPickerClickListener(Object owner, boolean withVideos, FragmentActivity activity, AlertDialog dialog, int kind) {
        this.owner = owner;
        this.withVideos = withVideos;
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // If the activity does not implement the callback, the tap only closes the dialog.
        if (activity instanceof DialogUtil.CallBackDialogUtil) {
            DialogUtil.CallBackDialogUtil callback = (DialogUtil.CallBackDialogUtil) activity;
            if (withVideos) callback.selectPhotosVideo();
            else callback.selectFromPhotos();
        }
    }
}
