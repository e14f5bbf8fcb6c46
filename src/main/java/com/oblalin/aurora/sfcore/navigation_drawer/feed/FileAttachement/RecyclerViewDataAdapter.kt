/*
 * Shows attached images from a list it owns. setItems replaces the whole list and redraws it. Each
 * row is a square ImageView built in code, and a tap reports the row's current position to the
 * callback for removal.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem

/** The attached-images list of the composing screens: a thumbnail per image; a tap removes it through [callback]. */
class RecyclerViewDataAdapter(private val callback: ImageCallBack? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** An attached image's remove and retry buttons. */
    interface ImageCallBack {
        fun removeImage(position: Int)
        fun retryImage(image: String?)
    }

    private val items = ArrayList<MediaFileItem>()

    /**
     * The collection is copied, so later changes to the caller's collection appear only after
     * another call. Passing null clears the list.
     */
    fun setItems(list: Collection<MediaFileItem>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 64 dp in pixels: at density 2.0 each square is 128 px, with a 16 px end margin.
        val size = (64 * parent.resources.displayMetrics.density).toInt()
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = size / 8 }
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundColor(0xFFE5E5EA.toInt())
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val image = holder.itemView as ImageView
        image.setImageURI(item.attachmentUri?.let { Uri.parse(it) })
        // NO_POSITION (-1) is filtered out, and nothing happens when no callback was given.
        image.setOnClickListener { holder.bindingAdapterPosition.takeIf { it >= 0 }?.let { callback?.removeImage(it) } }
    }
}
