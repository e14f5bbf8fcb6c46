package albumgrid

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.contentdetail.album.IAlbumAdapterCallback
import imageloading.PicassoProvider

/**
 * The album page's grid of media: square thumbnails (the item's "thumbnailImg", else "img", described by its "title"); a tap hands the
 * position and all media to [callback]. [toShowApproveReject] marks an album still waiting for approval, and
 * [albumMediaId] the media the screen was opened for.
 */
class AlbumGridAdapter(
    private val toShowApproveReject: Boolean,
    private val albumMediaId: String?,
    context: Context,
    private val callback: IAlbumAdapterCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<Any?>()
    private val picasso = PicassoProvider.getPicasso()

    /** Shows [list] in place of the current media. */
    fun updateItems(list: List<Any?>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val size = parent.measuredWidth.takeIf { it > 0 }?.div(if (parent.resources.configuration.smallestScreenWidthDp >= 600) 4 else 3)
        val image = ImageView(parent.context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size ?: ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
        }
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position] as? Map<*, *>
        val image = holder.itemView as ImageView
        val url = (item?.get("thumbnailImg") ?: item?.get("img")) as? String
        image.contentDescription = item?.get("title") as? String
        if (url.isNullOrEmpty()) image.setImageResource(android.R.color.darker_gray)
        else picasso.load(url).fit().centerCrop().into(image)
        image.setOnClickListener {
            val pos = holder.bindingAdapterPosition.takeIf { it >= 0 } ?: return@setOnClickListener
            val media = items[pos] as? Map<*, *>
            callback.handleCallbackForAlbumItemClicked(pos, toShowApproveReject, ArrayList(items), "",
                !toShowApproveReject, (media?.get("id") as? String) ?: albumMediaId)
        }
    }
}
