package cloudfiles

import androidx.lifecycle.LiveData
import app.remote.UrlRequest
import java.util.WeakHashMap
import resource.Resource

/** The b2 file listing store of one cloud file provider (box, crm, dropbox, googledrive, onedrive or sharepoint). */
class CloudFileStore(@JvmField val provider: String) : UrlRequest() {
    /** A page of the folder's files (the provider's top folder when [folderId] is null), from [pageToken] on. */
    fun list(folderId: String?, pageToken: String?, forceRefresh: Boolean): LiveData<Resource<String>> {
        val params = WeakHashMap<String, String>()
        folderId?.let { params["folderId"] = it }
        pageToken?.let { params["nextPageToken"] = it }
        params["size"] = PAGE_SIZE.toString()
        params["forceRefresh"] = forceRefresh.toString()
        return execute("v1/content/files/$provider/list", params, null)
    }

    companion object {
        const val PAGE_SIZE = 16

        @JvmStatic
        fun boxListing(): CloudFileStore = CloudFileStore("box")

        @JvmStatic
        fun crmListing(): CloudFileStore = CloudFileStore("crm")
    }
}
