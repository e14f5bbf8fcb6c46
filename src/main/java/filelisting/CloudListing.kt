package filelisting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import cloudfiles.CloudFileStore
import resource.Resource

/** A b2 cloud provider's file listing: each load asks [repository] for a page of a folder's files, whose reply arrives on [files]. */
open class CloudListing(@JvmField val repository: CloudFileStore?) : ViewModel() {
    private val request = MutableLiveData<Array<Any?>>()
    val files: LiveData<Resource<String>> = request.switchMap { repository!!.list(it[0] as String?, it[1] as String?, it[2] as Boolean) }

    fun load(folderId: String?, pageToken: String?, refresh: Boolean) = load(folderId, pageToken, false, refresh)

    /** [forceRefresh] asks the provider for the folder afresh rather than from the backend's copy. */
    fun load(folderId: String?, pageToken: String?, forceRefresh: Boolean, refresh: Boolean) {
        request.value = arrayOf(folderId, pageToken, forceRefresh)
    }
}
