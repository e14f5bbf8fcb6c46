/*
 * Applies one upload result to the upload state shared through the view model. Success records the
 * server file id in the album list and marks the item done. An error or any other state marks it
 * not done. Every branch acts only on items already registered in the status map, and busy state
 * is recomputed afterwards.
 */
package app.pelradex

import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.album.AlbumMediaListItem
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.media.MediaItem
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem

class MediaUploadResultHandler(
    private val resource: Resource<*>,
    private val viewModel: MediaUploadViewModel,
    private val mediaFileItem: MediaFileItem,
) {

    suspend fun handle() {
        when (resource) {

            is Resource.Success<*> -> {
                // Handle success
                if (viewModel.uploadStatusMap.containsKey(mediaFileItem.uniqueId)) {
                    // Success posts the pair (2, uniqueId) and error posts (3, uniqueId), so
                    // observers tell the outcomes apart by the first value.
                    viewModel.queuedLiveData.postValue(2 to mediaFileItem.uniqueId)
                    // A null response or result still adds a list item, with a null fileId.
                    val response = resource.data as BaseResponse<MediaItem>?
                    val albumMediaListItem =
                        AlbumMediaListItem(
                            fileId = response?.result?.id,
                            uniqueId = mediaFileItem.uniqueId,
                            isVideo = mediaFileItem.isVideo
                        )
                    viewModel.albumMediaList.add(albumMediaListItem)
                    // The item is marked true only after its entry is added, so the album list
                    // holds it once its status reads done.
                    viewModel.uploadStatusMap[mediaFileItem.uniqueId] = true
                }
            }

            is Resource.Error<*> -> {
                // Handle error
                if (viewModel.uploadStatusMap.containsKey(mediaFileItem.uniqueId)) {
                    viewModel.queuedLiveData.postValue(3 to mediaFileItem.uniqueId)
                    viewModel.uploadStatusMap[mediaFileItem.uniqueId] = false
                }
            }

            else -> {
                // Non-success, non-error states, such as loading, leave the item marked not done
                // without posting to queuedLiveData.
                if (viewModel.uploadStatusMap.containsKey(mediaFileItem.uniqueId)) {
                    viewModel.uploadStatusMap[mediaFileItem.uniqueId] = false
                }
            }
        }
        // Runs after every branch, including for unregistered items, so busy state is always
        // refreshed.
        val isBusy = viewModel.computeBusy()
        viewModel.busyState.postValue(isBusy)
    }
}
