package socialstore

import app.remote.UrlRequest

/** Saves a connected social account's token; one instance shared by the SaveAppTokenViewModels. */
class SaveAppTokenStore : UrlRequest() {
    companion object {
        @JvmField var instance: SaveAppTokenStore? = null
    }
}
