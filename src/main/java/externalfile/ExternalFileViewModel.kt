package externalfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.application.BaseApplication
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import com.oblalin.aurora.zeus.network.IRestApiService
import com.oblalin.aurora.zeus.network.IRestExternalApiService
import efs.FileToken
import injection.ComponentBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import java.io.File

/**
 * The b2 external file preview: fetches the file's download token from the backend, the file's bytes
 * with it, keeps them in the cache and hands the file on as a PDF ([observePdfStream], after
 * [observePdfVisibility]) or an image ([observeFileData]); anything else, or a failed fetch, shows
 * no data. A refused token ([finishedFileRequesting]) lets the host ask for the file again.
 */
class ExternalFileViewModel : ViewModel() {
    val finishedFileRequesting = MutableLiveData<Boolean>()
    val observeNoDataVisibility = MutableLiveData<Boolean>()
    val observePdfVisibility = MutableLiveData<Boolean>()
    val observeImageVisibility = MutableLiveData<Boolean>()
    val observePdfStream = MutableLiveData<File>()
    val observeFileData = MutableLiveData<File?>()

    private val retrofit get() = ComponentBuilder.builder().build().retrofitProvider.get() as Retrofit

    /** The providers' own addresses (Google Drive's from its setting) get only the token handed for the file, not the session's. */
    private val external by lazy {
        Retrofit.Builder().baseUrl(config.EnvironmentConfig.getGoogleDriveUrl()).client(OkHttpClient()).build().create(IRestExternalApiService::class.java)
    }

    fun loadBoxFile(data: ExternalFileData) = loadWithToken(data) { it.getBoxToken(data.id, data.fileType) }
    fun loadOneDriveFile(data: ExternalFileData) = loadWithToken(data) { it.getEFSOneDriveToken(data.id, data.fileType) }
    fun loadSharePointFile(data: ExternalFileData) = loadWithToken(data) { it.getEFSSharePointToken(data.id, data.fileType) }

    fun loadGoogleDriveFile(data: ExternalFileData) = load(data) {
        val token = retrofit.create(IRestApiService::class.java).getEFSToken()?.body()?.token ?: return@load null
        // Google's own documents have no bytes of their own: Drive exports them as PDF.
        if (data.fileType.isNullOrEmpty()) external.getGoogleDrivePreviewMime(data.id, "Bearer $token")
        else external.getGoogleDrivePreview(data.id, "Bearer $token")
    }

    private fun loadWithToken(data: ExternalFileData, token: suspend (IRestApiService) -> Response<com.oblalin.aurora.zeus.model.base.BaseResponse<FileToken?>?>?) = load(data) {
        val reply = token(retrofit.create(IRestApiService::class.java))
        val file = reply?.body()?.result
        if (reply?.code() == 401 || reply?.code() == 403) finishedFileRequesting.postValue(false)
        if (file?.url == null) null else external.getFileUrl(file.url, "Bearer ${file.token}")
    }

    private fun load(data: ExternalFileData, fetch: suspend () -> Response<ResponseBody?>?) = viewModelScope.launch(Dispatchers.IO) {
        val kind = (data.fileType ?: data.type ?: "").lowercase()
        val file = runCatching {
            fetch()?.takeIf { it.isSuccessful }?.body()?.bytes()?.let { bytes ->
                File(BaseApplication.instance.cacheDir, "external_${data.id}.${kind.substringAfterLast('/').ifEmpty { "pdf" }}").apply { writeBytes(bytes) }
            }
        }.getOrNull()
        when {
            file == null -> observeNoDataVisibility.postValue(true)
            kind.contains("pdf") || (kind.isEmpty() && data.context.contains("drive")) -> {
                observePdfVisibility.postValue(true)
                observePdfStream.postValue(file)
            }
            kind in IMAGES || kind.startsWith("image") -> {
                // shown first, so that the image view is measured and the image can be fitted into it
                observeImageVisibility.postValue(true)
                observeFileData.postValue(file)
            }
            else -> observeNoDataVisibility.postValue(true)
        }
    }

    companion object {
        private val IMAGES = setOf("png", "jpg", "jpeg", "gif", "bmp", "webp")
    }
}
