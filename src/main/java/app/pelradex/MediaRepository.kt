/*
 * Turns an album media upload into a flow. The file at the request's URI is read in full and
 * posted as a multipart part, and the returned file id is then saved with the request to the site
 * album.
 */
package app.pelradex

import android.content.Context
import android.net.Uri
import com.google.gson.Gson
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.sfcore.network.IRestApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import response.ResponseMapper
import java.io.IOException

/** The album's media: a picked file is uploaded, then added to the album. */
class MediaRepository(private val restService: IRestApiService, private val context: Context) : ResponseMapper() {

    /** Emits Loading, then the saved media (a BaseResponse of MediaItem) or the error of either step. */
    fun uploadMedia(request: AddMediaToSiteServerRequest, isImage: Boolean): Flow<Resource<*>> = flow<Resource<*>> {
        emit(Resource.Loading(true, ""))
        val uri = Uri.parse(request.fileUri)
        // The whole file is held in memory. A URI the resolver cannot open throws an IOException,
        // which the catch step emits through handleError.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw IOException("cannot read $uri")
        val part = MultipartBody.Part.createFormData("fileData", uri.lastPathSegment, bytes.toRequestBody(request.mimeType?.toMediaTypeOrNull()))
        // A missing body, result or file id counts as a refused upload, so the save step never
        // runs without a file id.
        request.fileId = restService.uploadFilesMultipart(part)?.body()?.result?.file_id ?: throw IOException("the upload was refused")
        request.type = if (isImage) "image" else "video"
        emit(toCreatedResource(restService.saveDataToSiteAlbumDataServer(Gson().toJson(request))))
    }.catch { emit(handleError(it)) }
}
