package homeholders

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.feed.ViewUtils
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/** Puts a media tile's loaded thumbnail in place (kind 0), with the play button for a video; a failed load leaves the placeholder. */
class ImageLoadCallback(val holder: MediaTileViewHolder, val tile: HomeTileData, val kind: Int) : Target {
    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        holder.binding.mediaImage.setImageBitmap(bitmap)
        if (tile.mediaData?.isImage == false) ViewUtils.show(holder.binding.videoPlayButton)
    }

    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) = holder.setPlaceholder(tile.mediaData?.isImage)

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}
