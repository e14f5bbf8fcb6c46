package profilestore

import app.remote.ApiRequest

/** The profile's blog list store. */
class BlogListStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: BlogListStore? = null
    }
}
