/*
 * Handles the result of the content token request for a content detail. On success it embeds
 * inline video HTML into the body. Both the success and error paths then bind the detail and post
 * it to dialogState, so the dialog opens either way.
 */
package app.pelradex

import android.content.Context
import app.video.KalturaSuccess
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel
import com.oblalin.aurora.sfcore.model.KalturaResult
import okio.v

/**
 * Handles the content token call: type 0 receives the token response,
 * any other type receives the call's error.
 */
class ContentTokenCallback(
    private val viewModel: ContentDetailViewModel,
    contentDetail: PageDetailModel,
    private val context: Context,
    val type: Int,
) : (Any?) -> Unit {

    val contentDetail: PageDetailModel =contentDetail;

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A KalturaResult that is not a KalturaSuccess makes this branch do nothing, so
                // nothing is bound or posted.
                val response = value as KalturaResult
                if (response is KalturaSuccess) {
                    v.E("videoLog", "native_video content token api response= ${response}")
                    // The !! operator throws if result or playerUrl is null.
                    viewModel.videoPlayerUrl = response.result!!.playerUrl!!
                    val json = viewModel.embedInlineVideos(
                        response.result!!.accessToken?.ks,
                        response.result!!.partnerId
                    )
                    // The HTML from embedInlineVideos, built from the token and the partner id,
                    // replaces the detail's body.
                    contentDetail.body = json.html()
                    viewModel.albumMode = true
                    viewModel.bindContentDetails(contentDetail, context)
                    viewModel.dialogState.setValue(contentDetail)
                }
            }
            else -> {
                // On error the body is left unchanged, but albumMode is still set and the detail
                // is still bound and shown.
                val error = value as Throwable
                viewModel.albumMode = true
                v.E("videoLog", "native_video content token api exception= ${error.message}")
                viewModel.bindContentDetails(contentDetail, context)
                viewModel.dialogState.setValue(contentDetail)
            }
        }
    }
}
