package peoplestore

import app.remote.ApiRequest

/** The people tab's list store. */
class PeopleTabListStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: PeopleTabListStore? = null
    }
}
