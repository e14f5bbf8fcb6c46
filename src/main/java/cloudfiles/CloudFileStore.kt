package cloudfiles

import app.remote.ApiRequest

/** The b2 file listing store of one cloud file provider (box, crm, dropbox, googledrive, onedrive or sharepoint). */
class CloudFileStore(@JvmField val provider: String) : ApiRequest() {
    companion object {
        @JvmStatic
        fun boxListing(): CloudFileStore = CloudFileStore("box")

        @JvmStatic
        fun crmListing(): CloudFileStore = CloudFileStore("crm")
    }
}
