package com.oblalin.aurora.zeus.utils;

/** Callbacks through which the app's dialogs report the user's choice. */
public final class DialogUtil {
    private DialogUtil() {
    }

    /** Choices of the attachment picker and of the post and discard confirmations. */
    public interface CallBackDialogUtil {
        void attachFiles();

        void selectFromPhotos();

        void selectPhotosVideo();

        void startCameraIntent();

        void startCameraVideoIntent();

        void postFromDialogCallback();

        void ok(String from);

        void canceled(String from);
    }

    /** The text already holds as many mentions as allowed. */
    public interface MentionLimitCallback {
        void mentionLimitReached(int position);
    }
}
