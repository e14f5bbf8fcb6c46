package organizer

import app.remote.ApiRequest

/** The b2 page detail store. */
class PageStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: PageStore? = null
    }
}
