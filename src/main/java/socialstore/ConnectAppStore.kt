package socialstore

import app.remote.UrlRequest

/** Connects a social account for sharing campaigns; one instance shared by the ConnectAppViewModels. */
class ConnectAppStore : UrlRequest() {
    companion object {
        @JvmField var instance: ConnectAppStore? = null
    }
}
