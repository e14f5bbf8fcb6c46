package aboutsource

import app.remote.ApiRequest

/** The b2 profile about store. */
class ProfileAboutStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: ProfileAboutStore? = null
    }
}
