package links

import app.remote.ApiRequest

/** The links and favourite people data handler; each screen keeps its own instance. */
class ApiErrorHandler : ApiRequest() {
    companion object {
        @JvmField
        var favouritePeopleInstance: ApiErrorHandler? = null

        @JvmField
        var linksInstance: ApiErrorHandler? = null
    }
}
