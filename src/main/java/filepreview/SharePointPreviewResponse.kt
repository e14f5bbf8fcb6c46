package filepreview

/** Reply of the Microsoft Graph item preview call: the URL that shows the file. */
data class SharePointPreviewResponse(val getUrl: String? = null, val postUrl: String? = null)
