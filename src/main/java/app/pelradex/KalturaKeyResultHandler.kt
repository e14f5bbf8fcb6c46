/*
 * Reacts to the result of a key request for one media upload. On success with the local file
 * present, it chooses one of four ways to continue. It resumes an upload whose failed state
 * stopped after entry creation, or uploads against an existing entry id, or reuses the held token
 * when retries are counted, or requests a fresh token. If the file at filePath is missing, the
 * picked attachment is first copied into the app's external files dir on the io scheduler. The
 * copy is then handed to CopiedFileHandler on the ui scheduler. On failure the item is marked
 * failed and an error is reported for the video status endpoint.
 */
package app.pelradex

import android.content.Context
import android.net.Uri
import app.api.ApiEndpoint
import app.files.FileUtils
import app.result.SuccessResult
import app.upload.CopiedFileHandler
import app.upload.MediaUploadManager
import app.upload.UploadErrorHandler
import com.oblalin.aurora.sfcore.model.ApiResult
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem
import com.oblalin.aurora.sfcore.update.model.EntryCreated
import com.oblalin.aurora.sfcore.update.model.FetchingToken
import com.oblalin.aurora.sfcore.update.model.InProgress
import com.oblalin.aurora.sfcore.update.model.MediaUploadState
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import io.reactivex.Observable
import java.io.File

class KalturaKeyResultHandler(private val uploader: MediaUploadManager,
                              private val mediaFileItems: MediaFileItem,
                              private val context: Context,
                              private val state: UploadMediaState) : Function1<ApiResult, Unit> {
    override fun invoke(result: ApiResult) {
        if (result is SuccessResult) {
            uploader.log("getKalturaKey --> sucess")
            if (File(mediaFileItems.filePath).exists()) {
                uploader.log("inside ks file path " + mediaFileItems.filePath)
                // Order matters here. The resume case needs an entry id plus a failed state whose
                // intermediate step is EntryCreated, so it must be tested before the plain
                // entry-id branch, which would otherwise catch it.
                if (mediaFileItems.entryId != null && mediaFileItems.mediaUploadState is MediaUploadState.failed
                        && (mediaFileItems.mediaUploadState as MediaUploadState.failed).mediaInterMediateState is EntryCreated) {
                    uploader.resumeUpload(mediaFileItems.mediaParams, state, mediaFileItems.entryId)
                } else if (mediaFileItems.entryId != null) {
                    val id = mediaFileItems.getUploadedToken.id
                    // A null token id is passed on as an empty string.
                    uploader.uploadWithEntryId(mediaFileItems.entryId, id ?: "", state)
                } else if (uploader.retryCount > 0) {
                    uploader.uploadWithToken(mediaFileItems.getUploadedToken, state, context)
                } else {
                    // The state is set before the request, so the progress update at the end of
                    // the success path reports token fetching.
                    mediaFileItems.mediaUploadState = InProgress(FetchingToken)
                    uploader.requestUploadToken(context, state)
                }
            } else {
                val pathFrom = Uri.parse(mediaFileItems.attachmentUri)
                val extension = FileUtils.getExtension(context, pathFrom)
                val externalFilesDir = context.getExternalFilesDir(null)
                // Copy the picked file into the app's external files dir before uploading
                val observable: Observable<File?> = Observable.defer<File?> copyFile@{
                    if (externalFilesDir != null) {
                        if (!externalFilesDir.exists()) {
                            externalFilesDir.mkdirs()
                            externalFilesDir.mkdir()
                        }
                        // Every copy uses the same temp.<extension> name, so a later copy
                        // overwrites an earlier one.
                        val newFile = File(externalFilesDir, "temp.$extension")
                        val newUri = Uri.fromFile(newFile)
                        context.contentResolver.openInputStream(pathFrom).use { input ->
                            if (input == null) return@copyFile Observable.just(null)
                            context.contentResolver.openOutputStream(newUri).use { output ->
                                if (output == null) return@copyFile Observable.just(null)
                                val buffer = ByteArray(1024)
                                // The loop copies up to 1024 bytes per pass until read returns -1
                                // at end of stream; a read of 0 also stops it.
                                while (true) {
                                    val read = input.read(buffer)
                                    if (read <= 0) break
                                    output.write(buffer, 0, read)
                                }
                            }
                        }
                        uploader.log("copyFile --> new file : " + newFile.absoluteFile)
                        Observable.just(newFile)
                    } else {
                        uploader.log("copyFile --> dir is null")
                        Observable.just(null)
                    }
                }
                val schedulerProvider = uploader.schedulerProvider
                val disposable = observable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                        .subscribe(CopiedFileHandler(uploader, context, state), UploadErrorHandler(uploader, 0))
                // The subscription is kept with the uploader so it can be disposed later together
                // with the uploader's other work.
                uploader.addDisposable(disposable)
            }
            // This runs on every success branch, including the copy branch, where it runs before
            // the asynchronous copy has finished.
            state.updateMediaProgress(mediaFileItems)
        } else {
            uploader.log("getKalturaKey --> exception $result")
            uploader.markFailed(mediaFileItems, state)
            result.errorMessage
            result.code
            uploader.reportError(ApiEndpoint.videoStatus)
        }
    }
}
