package app.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding

/**
 * Binding of layout attachement_dialog_layout, the attachment menu: each option shows while its
 * variable is true; cancel is in the phone layout only.
 */
abstract class AttachementDialogLayoutBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val takePhoto: TextView,
    @JvmField val takeVideo: TextView,
    @JvmField val selectPhotos: TextView,
    @JvmField val attachFiles: TextView,
    @JvmField val cancel: TextView?
) : ViewDataBinding(component, root, localFieldCount) {
    @JvmField protected var mCameraVisible: Boolean? = null
    @JvmField protected var mVideoVisible: Boolean? = null
    @JvmField protected var mPhotosVisible: Boolean? = null
    @JvmField protected var mAttachFilesVisible: Boolean? = null

    abstract fun setCameraVisible(visible: Boolean?)
    abstract fun setVideoVisible(visible: Boolean?)
    abstract fun setPhotosVisible(visible: Boolean?)
    abstract fun setAttachFilesVisible(visible: Boolean?)
}
