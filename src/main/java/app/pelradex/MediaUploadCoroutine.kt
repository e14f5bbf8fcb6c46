/*
 * Starts one media upload by registering the item as pending, then collecting the repository's
 * upload flow with a SentimentCollector.
 */
package app.pelradex

import app.collectors.SentimentCollector
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem

class MediaUploadCoroutine(
    private val viewModel: MediaUploadViewModel,
    private val mediaFileItem: MediaFileItem,
    private val request: AddMediaToSiteServerRequest,
) {

    suspend fun run() {
        // Registering the key first matters: MediaUploadResultHandler only updates items already
        // present in this map.
        viewModel.uploadStatusMap[mediaFileItem.uniqueId] = false
        viewModel.mediaRepository.uploadMedia(request, mediaFileItem.isImage)
            .collect(SentimentCollector(2, viewModel, mediaFileItem))
    }
}
