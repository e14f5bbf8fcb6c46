/*
 * Binds the tablet attachment menu, which has no cancel row. mapBindings returns five slots, the
 * root view at 0 and the four options at 1 to 4, and null is passed for cancel, so code using the
 * base class must allow cancel to be null. Setters store a flag, mark the binding dirty and
 * request a rebind, and executeBindings then applies every flag together.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** Layout layout-sw600dp/attachement_dialog_layout (tablets, no cancel): views binding_1..binding_4; each variable sets its option's visibility. */
public class AttachementDialogLayoutBindingSw600dpImpl extends AttachementDialogLayoutBinding {

    /**
     * Set by any setter or by invalidateAll, cleared at the start of executeBindings, and read by
     * hasPendingBindings.
     */
    private boolean mDirty;

    public AttachementDialogLayoutBindingSw600dpImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, null));
    }

    private AttachementDialogLayoutBindingSw600dpImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], null);
        ((View) bindings[0]).setTag(null);
        takePhoto.setTag(null);
        takeVideo.setTag(null);
        selectPhotos.setTag(null);
        attachFiles.setTag(null);
        setRootTag(root);
        // The binding starts dirty, so one pass runs even if no setter is called; null flags make
        // that pass change nothing.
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
        // Null leaves the view as it is; true shows it and false hides it with GONE, so
        // setCameraVisible(true) after setCameraVisible(false) brings the takePhoto row back on
        // the next pass.
        if (visible != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
