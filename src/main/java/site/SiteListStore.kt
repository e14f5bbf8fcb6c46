package site

import app.remote.ApiRequest

/** The b2 site list and favourite content store. */
class SiteListStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: SiteListStore? = null
    }
}
