package app.repository

import app.remote.ApiRequest

/** The people screens' content requests: an ApiRequest whose REST services the network component injects. */
class ContentRepository : ApiRequest() {
    companion object {
        /** The instance the view-model factory's profile-about view models share. */
        @JvmField
        var instance: ContentRepository? = null
    }
}
