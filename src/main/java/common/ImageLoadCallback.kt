package common

import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
import com.squareup.picasso.Callback
import holders.MediaViewHolder

// kind 2: a media tile's thumbnail; once it is in (or failed) the tile shows its video's play button
class ImageLoadCallback(private val holder: Any, private val data: HomeBaseModel, private val kind: Int) : Callback {
    override fun onSuccess() = done()

    override fun onError(e: Exception?) = done()

    private fun done() {
        if (kind == 2) (holder as MediaViewHolder).bindMedia((data as HomeSectionModel).mediaData?.isImage)
    }
}
