/*
 * Handles a status reply for an inline video. It acts only when the reply is non-null and its
 * status equals 2. In that case it posts the entry id and status to the video status update
 * endpoint. On a "success" reply it sets the item's status to 2 and re-embeds the inline videos
 * for the content at the given position.
 */
package app.pelradex

import app.kaltura.KalturaStatus
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineVideo as ContentDetailItem
import io.reactivex.functions.Consumer
import okio.v
import org.json.JSONObject

class MediaUploadAction(private val viewModel: ContentDetailViewModel,
                        private val item : ContentDetailItem, val contentId:String, private val pos:Int?) : Function1<KalturaStatus?, Unit>{
   override fun invoke(p1: KalturaStatus?) {
        v.E("videoLog","native_video contentdetail video playable status 1 kalturastatus api response $p1")
        if (p1 != null) {
            if (p1.status == 2) {
                // LinkedHashMap keeps entryId ahead of status in the JSON body built from it.
                val data: MutableMap<String, Any?> = LinkedHashMap()
                data["entryId"] = p1.id
                data["status"] = p1.status
                v.E("videoLog","native_video contentdetail video  update video status api request $data")
                // The request runs on io and the reply is handled on ui, where the item and view
                // model are changed. The subscription is registered with the view model's
                // disposables.
                viewModel.addToDisposable(viewModel.repository.restInterface
                        .updateVideoStatus(JSONObject(data).toString())
                        .subscribeOn(viewModel.schedulerProvider.io())
                        .observeOn(viewModel.schedulerProvider.ui())
                        .subscribe(
                                Consumer {
                                    v.E("videoLog","native_video contentdetail video  update video status api response $it")
                                    if (it != null && it.status.equals("success")) {
                                        item.status = 2
                                        viewModel.embedInlineVideos(contentId, pos)
                                    }
                                },
                                ErrorConsumer.DEFAULT
                        )
                )
            }
        }
    }

}
