package app.home

import app.remote.ApiRequest

/** The home screen's data store; the video file details keep a second one. */
class HomeDataStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: HomeDataStore? = null

        @JvmField
        var videoInstance: HomeDataStore? = null
    }
}
