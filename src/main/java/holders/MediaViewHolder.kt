package holders

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import bindings.TileMediaBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import views.ViewUtils

/** A media tile (section type "media"): its image, with the play button over a video. */
class MediaViewHolder(val binding: TileMediaBinding, val callback: IRecyclerViewClickListener, val picasso: Picasso, val constraintLayout: ConstraintLayout) :
    RecyclerView.ViewHolder(binding.root) {
    /** An image's height: the image tile's own. */
    val imageHeight: Int = binding.root.resources.getDimensionPixelSize(R.dimen.m2_media_tile_height)

    /** Once the thumbnail is in (or there is none): a video shows its play button. */
    fun bindMedia(isImage: Boolean?) {
        if (isImage == false) ViewUtils.show(binding.videoPlayButton) else ViewUtils.hide(binding.videoPlayButton)
    }
}
