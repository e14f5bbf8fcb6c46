/*
 * Abstract binding for the media tile: views are looked up by id at construction, and a click
 * callback is held for the subclass to wire to the media container.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R

/** Binding of sf_list_item_tile_media, a media tile: its image or video thumbnail (tapped: handed to the callback). */
abstract class MediaTileBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root, 1) {
    @JvmField val txtTitle: TextView = root.findViewById(R.id.txtTitle)
    @JvmField val mediaContainer: View = root.findViewById(R.id.mediaContainer)
    @JvmField val mediaImage: ImageView = root.findViewById(R.id.mediaImage)
    @JvmField val videoPlayButton: View = root.findViewById(R.id.videoPlayButton)
    /**
     * Read by the subclass's click listener when the tap happens, so the listener always reaches
     * the latest callback.
     */
    var mCallback: IRecyclerViewClickListener? = null

    abstract fun setCallback(callback: IRecyclerViewClickListener?)
}
