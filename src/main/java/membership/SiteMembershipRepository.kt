package membership

import app.remote.ApiRequest
import app.response.SiteApiResponse
import io.reactivex.Observable

/** The b1 calls behind a site's membership button; becoming a member and leaving go through [restApi] directly. */
class SiteMembershipRepository : ApiRequest() {
    /** Asks the site's managers for membership; map["data"] is the site id. */
    fun requestMembership(map: Map<String, Any>): Observable<SiteApiResponse> = restApi.requestMembership(map)

    companion object {
        @JvmField var instance: SiteMembershipRepository? = null
    }
}
