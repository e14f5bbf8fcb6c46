package organizer

import app.remote.ApiRequest

/** The site organizers' and about page's store. */
class OrganizerStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: OrganizerStore? = null
    }
}
