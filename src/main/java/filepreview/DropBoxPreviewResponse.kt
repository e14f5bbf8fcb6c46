package filepreview

/** Reply of the Dropbox preview call: the URL that shows the file. */
data class DropBoxPreviewResponse(val url: String? = null)
