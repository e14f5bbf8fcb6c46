package sitelist

import app.remote.ApiRequest

/** The site list's data store; the video editor keeps a second one. */
class SiteListDataStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: SiteListDataStore? = null

        @JvmField
        var videoEditInstance: SiteListDataStore? = null
    }
}
