package homeholders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.MediaTileBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso

/** A media tile of the b1 home: its thumbnail, or a placeholder colour for an image or a video. */
class MediaTileViewHolder(
    val binding: MediaTileBinding,
    val listener: IRecyclerViewClickListener,
    val picasso: Picasso,
    val constraintLayout: ConstraintLayout
) : RecyclerView.ViewHolder(binding.root) {
    val defaultImageHeight: Int = binding.mediaImage.layoutParams.height

    fun setPlaceholder(isImage: Boolean?) =
        binding.mediaImage.setBackgroundResource(if (isImage == false) R.color.black_60 else R.color.systemgrey5)
}
