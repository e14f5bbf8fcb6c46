package app.directory

import app.remote.UrlRequest

/** Fetches the people directory's filter values; one shared instance. */
class PeopleFilterRepository : UrlRequest() {
    companion object {
        @JvmField var instance: PeopleFilterRepository? = null
    }
}
