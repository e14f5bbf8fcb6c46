package cloudfiles

/** The drive providers' file listing stores. */
object DriveFileStore {
    @JvmStatic
    fun dropboxListing(): CloudFileStore = CloudFileStore("dropbox")

    @JvmStatic
    fun googleDriveListing(): CloudFileStore = CloudFileStore("googledrive")
}
