package peoplesource

import app.remote.ApiRequest

/** The b2 people filter store. */
class PeopleFilterStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: PeopleFilterStore? = null
    }
}
