package profilesource

import app.remote.ApiRequest

/** The b2 endorsement store. */
class EndorsementStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: EndorsementStore? = null
    }
}
