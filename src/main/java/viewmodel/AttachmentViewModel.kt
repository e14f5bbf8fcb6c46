package viewmodel

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.remote.UploadFilesRequest
import com.google.gson.JsonObject
import java.util.WeakHashMap
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem
import com.oblalin.aurora.sfcore.update.model.MediaUploadState
import timeline.TimelineConstants
import app.helpers.AppUtils as CaptureIntents

/**
 * The attachments of a composing screen: the photos, videos and files picked or captured, kept by
 * position, and their upload state as the uploads report it.
 */
class AttachmentViewModel : ViewModel() {
    var videoMediaManager: TimelineConstants? = null
    var contentResolver: ContentResolver? = null

    val mediaProgress = MutableLiveData<MediaFileItem?>()
    val uploadFailed = MutableLiveData<MediaFileItem?>()
    val uploadSuccess = MutableLiveData<MediaFileItem?>()
    val mediaFiles = MutableLiveData<List<MediaFileItem>?>()
    val attachments = MutableLiveData<Map<Int, MediaFileItem>?>()
    val attachedFiles = MutableLiveData<List<*>?>()
    val showEditMediaDialogLiveData = MutableLiveData<Boolean>()
    val previewModelUpdatedLD = MutableLiveData<Boolean>()

    /** Every picked item by its unique id; photos and videos (and files) by their position. */
    var mediaItemsMap: LinkedHashMap<String, MediaFileItem>? = LinkedHashMap()
    var photoAttachmentMap: LinkedHashMap<Int, MediaFileItem>? = LinkedHashMap()
    var videoAttachmentMap: LinkedHashMap<Int, MediaFileItem>? = LinkedHashMap()

    private fun uris(data: Intent): List<Uri> {
        val clip = data.clipData
        return if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
    }

    private fun nameOf(uri: Uri): String =
        contentResolver?.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: uri.toString()

    private fun add(uri: Uri, path: String, image: Boolean, video: Boolean): MediaFileItem {
        val item = MediaFileItem(System.nanoTime().toString(), path, uri.toString(), image, video)
        mediaItemsMap?.put(item.uniqueId, item)
        val map = if (image) photoAttachmentMap else videoAttachmentMap
        map?.put((map.keys.maxOrNull() ?: -1) + 1, item)
        return item
    }

    private fun publish(added: List<MediaFileItem>) {
        mediaFiles.value = added
        attachments.value = LinkedHashMap(photoAttachmentMap ?: emptyMap())
        previewModelUpdatedLD.value = true
        val idle = uploads.isEmpty()
        uploads.addAll(added)
        if (idle) uploadNext()
    }

    /** Attachments waiting to be sent, one at a time: the upload request hands its reply to its latest caller. */
    private val uploads = ArrayDeque<MediaFileItem>()

    /** Sends the next attachment's file; the id the server gives it becomes its entryId. */
    private fun uploadNext() {
        val item = uploads.firstOrNull() ?: return
        val uri = Uri.parse(item.attachmentUri)
        val bytes = runCatching { contentResolver?.openInputStream(uri)?.use { it.readBytes() } }.getOrNull()
            ?: return uploaded(item, null)
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart(
            "file", item.filePath.substringAfterLast('/'),
            bytes.toRequestBody((contentResolver?.getType(uri) ?: "application/octet-stream").toMediaTypeOrNull())
        ).build()
        @Suppress("UNCHECKED_CAST")
        val reply = UploadFilesRequest.getInstance().execute("", WeakHashMap<String, String>(), body) as LiveData<Any?>
        reply.observeForever(object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                reply.removeObserver(this)
                uploaded(item, ((value as? JsonObject)?.get("result") as? JsonObject)?.get("id")?.asString)
            }
        })
    }

    private fun uploaded(item: MediaFileItem, id: String?) {
        uploads.removeFirstOrNull()
        if (id != null) {
            item.entryId = id
            uploadSuccess.value = item
        } else uploadFailed.value = item
        uploadNext()
    }

    fun handlePhotoResult(data: Intent) = publish(uris(data).map { add(it, nameOf(it), true, false) })

    /** Photos and videos, told apart by their type. */
    fun handleMediaResult(data: Intent) = publish(uris(data).map {
        val video = contentResolver?.getType(it)?.startsWith("video") == true
        add(it, nameOf(it), !video, video)
    })

    /** Files are kept with the videos' attachments, which the attached-files screen lists. */
    fun handleDocumentResult(data: Intent) {
        val added = uris(data).map { add(it, nameOf(it), false, false) }
        publish(added)
        attachedFiles.value = videoAttachmentMap?.values?.toList()
    }

    /** The camera wrote its photo (256) or video (257) where the capture intent pointed. */
    fun handleCaptureResult(requestCode: Int) {
        val item = when (requestCode) {
            256 -> CaptureIntents.imageFile?.let { add(CaptureIntents.imageUri, it.path, true, false) }
            257 -> CaptureIntents.videoFile?.let { add(CaptureIntents.videoUri, it.path, false, true) }
            else -> null
        } ?: return
        publish(listOf(item))
    }

    private fun replace(item: MediaFileItem) {
        mediaItemsMap?.put(item.uniqueId, item)
        for (map in listOfNotNull(photoAttachmentMap, videoAttachmentMap)) {
            map.entries.firstOrNull { it.value.uniqueId == item.uniqueId }?.setValue(item)
        }
        attachments.value = LinkedHashMap(photoAttachmentMap ?: emptyMap())
    }

    fun updateMediaProgress(item: MediaFileItem) = replace(item)

    fun markUploadFailed(item: MediaFileItem) {
        item.mediaUploadState = MediaUploadState.failed(item.mediaUploadState)
        replace(item)
    }

    fun markUploadSucceeded(item: MediaFileItem) {
        item.mediaUploadState = null
        replace(item)
    }

    /** Removes the photo at [position] of the attached list. */
    fun removeImage(position: Int) {
        val map = photoAttachmentMap ?: return
        val key = map.keys.elementAtOrNull(position) ?: return
        map.remove(key)?.let { mediaItemsMap?.remove(it.uniqueId) }
        attachments.value = LinkedHashMap(map)
    }

    /** A failed photo ([image] its address) is put back to be sent again. */
    fun retryImage(image: String) {
        val item = photoAttachmentMap?.values?.firstOrNull { it.attachmentUri == image || it.filePath == image } ?: return
        item.mediaUploadState = null
        replace(item)
        val idle = uploads.isEmpty()
        uploads.addLast(item)
        if (idle) uploadNext()
    }

    /** The attached photos, in the order they were added. */
    val imageList: List<MediaFileItem>? get() = photoAttachmentMap?.values?.toList()
}
