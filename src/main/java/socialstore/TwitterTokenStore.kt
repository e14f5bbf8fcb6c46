package socialstore

import app.remote.UrlRequest

/** Gets the Twitter access token; one instance shared by the TwitterAccessTokenViewModels. */
class TwitterTokenStore : UrlRequest() {
    companion object {
        @JvmField var instance: TwitterTokenStore? = null
    }
}
