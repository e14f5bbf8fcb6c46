/*
 * Reacts to the outcomes of the attachment picker for either a dialog or a balloon popup. Kind
 * decides which type target holds and which type payload is. Kinds 0 and 2 pair a Balloon with an
 * object whose getCallBackDialogUtil() starts the capture or picker. Kind 1 and every kind above 2
 * pair an AlertDialog with a FeedDialogs whose primary callback does so. Each callback ends by
 * dismissing a non-null target. Only afterPermissionGrantedStartIntent also starts an intent,
 * chosen by the type code, before that dismissal.
 */
package app.feed;

import com.skydoves.balloon.Balloon;
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback;
import com.oblalin.aurora.sfcore.utils.DialogUtil;

import app.dialogs.PostDialogHelper;
import feed.FeedAttachmentHandler;

public final class AttachmentDialogCallback implements IAttachmentDialogCallback {
    /**
     * Selects the casts in every method: kinds 0 and 2 treat target as a Balloon and all others as
     * an AlertDialog. A kind that does not match the constructor used therefore throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Dialog-backed form. When a permission is granted, payload is cast to FeedDialogs for kind 1
     * and to FeedDialogs for every kind above 2.
     */
    public AttachmentDialogCallback(Object payload, androidx.appcompat.app.AlertDialog dialog, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = dialog;
    }

    /**
     * Balloon-backed form. When a permission is granted, activityContext is cast to
     * FeedAttachmentHandler for kind 0 and to PostDialogHelper for kind 2.
     */
    public AttachmentDialogCallback(Balloon balloon, Object activityContext, int kind) {
        this.kind = kind;
        this.target = balloon;
        this.payload = activityContext;
    }

    @Override
    public final void onClickOfAttachmentOptionItem(int option_id) {
        // Choosing an option only closes the popup; option_id is not read here.
        switch (this.kind) {
            case 0: {
                Balloon balloon = (Balloon) this.target;
                if (balloon != null) {
                    balloon.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                Balloon balloon = (Balloon) this.target;
                if (balloon != null) {
                    balloon.dismiss();
                    return;
                }
                return;
            }
            default: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void afterPermissionDenied(int requestCode) {
        switch (this.kind) {
            case 0: {
                Balloon balloon = (Balloon) this.target;
                if (balloon != null) {
                    balloon.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                Balloon balloon = (Balloon) this.target;
                if (balloon != null) {
                    balloon.dismiss();
                    return;
                }
                return;
            }
            default: {
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void afterPermissionGrantedStartIntent(int type) {
        switch (this.kind) {
            case 0: {
                Object object = this.payload;
                switch (type) {
                    case 11:
                        ((FeedAttachmentHandler) object).getCallBackDialogUtil().startCameraIntent();
                        break;
                    case 12:
                        ((FeedAttachmentHandler) object).getCallBackDialogUtil().startCameraVideoIntent();
                        break;
                    case 13:
                        ((FeedAttachmentHandler) object).getCallBackDialogUtil().selectPhotosVideo();
                        break;
                    case 15:
                        ((FeedAttachmentHandler) object).getCallBackDialogUtil().selectFromPhotos();
                        break;
                }
                // Dismissal follows the intent call, so the balloon closes whether or not type
                // matched a case.
                Balloon balloon = (Balloon) this.target;
                if (balloon != null) {
                    balloon.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                // Kind 1 casts primary to the sfcore CallBackDialogUtil, while the default branch
                // casts the same field to the zeus one. primary must implement whichever interface
                // the kind expects.
                if (type == 11) {
                    ((DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).startCameraIntent();
                } else if (type == 12) {
                    ((DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).startCameraVideoIntent();
                } else if (type == 15) {
                    ((DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).selectFromPhotos();
                } else if (type == 13) {
                    ((DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).selectPhotosVideo();
                }
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 2: {
                // Same mapping as kind 0, but the payload must be a PostDialogHelper.
                Object object = this.payload;
                switch (type) {
                    case 11:
                        ((PostDialogHelper) object).getCallBackDialogUtil().startCameraIntent();
                        break;
                    case 12:
                        ((PostDialogHelper) object).getCallBackDialogUtil().startCameraVideoIntent();
                        break;
                    case 13:
                        ((PostDialogHelper) object).getCallBackDialogUtil().selectPhotosVideo();
                        break;
                    case 15:
                        ((PostDialogHelper) object).getCallBackDialogUtil().selectFromPhotos();
                        break;
                }
                Balloon balloon = (Balloon) this.target;
                if (balloon != null) {
                    balloon.dismiss();
                    return;
                }
                return;
            }
            // Every kind other than 0 to 2 lands here, so payload must be a FeedDialogs.
            default: {
                if (type == 11) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).startCameraIntent();
                } else if (type == 12) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).startCameraVideoIntent();
                } else if (type == 15) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).selectFromPhotos();
                } else if (type == 13) {
                    ((com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil) ((FeedDialogs) this.payload).primary).selectPhotosVideo();
                }
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
        }
    }
}
