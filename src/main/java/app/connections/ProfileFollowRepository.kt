package app.connections

import app.remote.UrlRequest

/** Fetches whom a profile follows and who follows it; one shared instance. */
class ProfileFollowRepository : UrlRequest() {
    companion object {
        @JvmField var instance: ProfileFollowRepository? = null
    }
}
