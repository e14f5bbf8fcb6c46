package sitemembership

import app.remote.ApiRequest

/** The b2 site membership store. */
class SiteMembershipStore : ApiRequest() {
    companion object {
        @JvmField
        var instance: SiteMembershipStore? = null
    }
}
