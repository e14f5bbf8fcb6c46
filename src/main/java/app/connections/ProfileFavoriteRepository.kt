package app.connections

import app.remote.UrlRequest

/** Fetches a profile's favourites; one shared instance. */
class ProfileFavoriteRepository : UrlRequest() {
    companion object {
        @JvmField var instance: ProfileFavoriteRepository? = null
    }
}
