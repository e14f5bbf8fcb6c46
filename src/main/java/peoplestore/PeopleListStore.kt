package peoplestore

import app.remote.ApiRequest

/** The people filter's list store. */
class PeopleListStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: PeopleListStore? = null
    }
}
