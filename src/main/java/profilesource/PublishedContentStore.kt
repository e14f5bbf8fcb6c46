package profilesource

import app.remote.ApiRequest

/** The b2 published content store. */
class PublishedContentStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: PublishedContentStore? = null
    }
}
