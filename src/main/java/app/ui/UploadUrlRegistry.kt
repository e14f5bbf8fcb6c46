package app.ui

/** The upload URLs handed out by the server in this run, so their requests can be told apart. */
object UploadUrlRegistry {
    @JvmField val urls: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
}
