/*
 * Wires the media container's tap to the callback, with the media data captured at bind time;
 * setCallback and invalidateAll raise dirty bits and schedule the bind that clears them.
 */
package bindings

import android.view.View
import androidx.databinding.DataBindingComponent
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import homemodels.MediaData

/** Layout sf_list_item_tile_media: bit 1 of mDirtyFlags marks the media data, bit 2 the callback. */
class MediaTileBindingImpl(component: DataBindingComponent?, root: View) : MediaTileBinding(component, root) {
    @JvmField var mMediaData: MediaData? = null
    @JvmField var mDirtyFlags = 0L

    /**
     * No bind is scheduled here, so the click listener is only set after setCallback or
     * invalidateAll.
     */
    init { setRootTag(root) }

    override fun setCallback(callback: IRecyclerViewClickListener?) {
        mCallback = callback
        synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
        requestRebind()
    }

    public override fun requestRebind() = super.requestRebind()

    override fun executeBindings() {
        val data = mMediaData
        // Flags are cleared without being read: every bind resets the listener, whatever was
        // marked.
        synchronized(this) { mDirtyFlags = 0L }
        mediaContainer.setOnClickListener { mCallback?.onItemClick(data) }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 3L }
        requestRebind()
    }

    override fun hasPendingBindings() = synchronized(this) { mDirtyFlags != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
}
