package app.directory

import app.remote.UrlRequest

/** Fetches a page of the people directory; one shared instance. */
class PeopleRepository : UrlRequest() {
    companion object {
        @JvmField var instance: PeopleRepository? = null
    }
}
