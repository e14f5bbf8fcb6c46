package socialstore

import app.remote.UrlRequest

/** Gets the LinkedIn access token; one instance shared by the LinkedInViewModels. */
class LinkedInStore : UrlRequest() {
    companion object {
        @JvmField var instance: LinkedInStore? = null
    }
}
