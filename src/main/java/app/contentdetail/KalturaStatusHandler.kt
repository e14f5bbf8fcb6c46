package app.contentdetail

import app.kaltura.KalturaStatus
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineVideo
import io.reactivex.functions.Consumer

/** The status of an inline video being processed: once playable (2), the body is rewritten with its player. */
class KalturaStatusHandler(
    private val viewModel: ContentDetailViewModel,
    private val video: InlineVideo,
    private val ks: String?,
    private val partnerId: Int?,
) : Consumer<KalturaStatus> {
    override fun accept(status: KalturaStatus) {
        if (status.status == 2) {
            video.status = 2
            viewModel.embedInlineVideos(ks, partnerId)
        }
    }
}
