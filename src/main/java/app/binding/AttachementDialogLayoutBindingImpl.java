/*
 * Binds the phone attachment menu lazily: each setter stores its flag, marks the binding dirty and
 * asks for a rebind, and executeBindings later applies all four flags in one pass. mapBindings
 * returns six slots, the root view at 0 and the four options and cancel at 1 to 5, cast to
 * TextView in that order.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Layout attachement_dialog_layout (phones): views binding_1..binding_5; each variable sets its option's visibility. */
public class AttachementDialogLayoutBindingImpl extends AttachementDialogLayoutBinding {

    /**
     * True from a setter or invalidateAll until the next pass of executeBindings;
     * hasPendingBindings reports it.
     */
    private boolean mDirty;

    public AttachementDialogLayoutBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 6, null, null));
    }

    private AttachementDialogLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        takePhoto.setTag(null);
        takeVideo.setTag(null);
        selectPhotos.setTag(null);
        attachFiles.setTag(null);
        setRootTag(root);
        // Starts dirty so that a first pass is scheduled; while every flag is still null, that
        // pass leaves the views as inflated.
        invalidateAll();
    }

    @Override public void setCameraVisible(Boolean visible) { mCameraVisible = visible; mDirty = true; requestRebind(); }
    @Override public void setVideoVisible(Boolean visible) { mVideoVisible = visible; mDirty = true; requestRebind(); }
    @Override public void setPhotosVisible(Boolean visible) { mPhotosVisible = visible; mDirty = true; requestRebind(); }
    @Override public void setAttachFilesVisible(Boolean visible) { mAttachFilesVisible = visible; mDirty = true; requestRebind(); }

    @Override public void invalidateAll() { mDirty = true; requestRebind(); }
    @Override public boolean hasPendingBindings() { return mDirty; }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        mDirty = false;
        show(takePhoto, mCameraVisible);
        show(takeVideo, mVideoVisible);
        show(selectPhotos, mPhotosVisible);
        show(attachFiles, mAttachFilesVisible);
    }

    private static void show(View view, Boolean visible) {
        // A null flag keeps the view's current visibility; true makes it VISIBLE and false GONE,
        // so setVideoVisible(false) removes the video row from the layout on the next pass.
        if (visible != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
