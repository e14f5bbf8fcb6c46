package app.ui

/** The upload URLs handed out by the server whose uploads are still running. */
object UploadTracker {
    @JvmField val uploadUrls: MutableList<String?> = java.util.Collections.synchronizedList(ArrayList())
}
