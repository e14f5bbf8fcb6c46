package app.pelradex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.album.AddMediaToSiteServerRequest
import com.oblalin.aurora.commons.model.album.AlbumMediaListItem
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Media added to an album: each upload's state by its id (true once added), its steps (queuedLiveData: 1 sent, 2 added,
 * 3 failed), the added media, whether any is not added yet (busyState) and the errors to show.
 */
class MediaUploadViewModel(val mediaRepository: MediaRepository) : ViewModel() {
    val uploadStatusMap = ConcurrentHashMap<String, Boolean>()
    val queuedLiveData = MutableLiveData<Pair<Int, String>>()
    val albumMediaList: MutableList<AlbumMediaListItem> = Collections.synchronizedList(ArrayList())
    val busyState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<Throwable>()

    fun upload(item: MediaFileItem, request: AddMediaToSiteServerRequest) {
        queuedLiveData.value = 1 to item.uniqueId
        busyState.value = true
        viewModelScope.launch(Dispatchers.IO) { MediaUploadCoroutine(this@MediaUploadViewModel, item, request).run() }
    }

    fun computeBusy(): Boolean = uploadStatusMap.containsValue(false)

    /** An error of the upload [code]; [show] puts it on the screen. */
    fun reportError(error: Throwable, code: Int, show: Boolean) {
        if (show) errorState.postValue(error)
    }
}
