package homecache

import app.remote.ApiRequest

/** The b2 home and favourite files' cached data store. */
class HomeCacheStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: HomeCacheStore? = null
    }
}
