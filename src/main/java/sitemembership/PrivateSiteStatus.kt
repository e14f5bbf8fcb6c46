package sitemembership

import com.google.gson.annotations.SerializedName

/** A membership request of a private site (getPrivateSiteStatus): who asked to join which site, and whether it is pending, approved or rejected. */
class PrivateSiteStatus {
    @SerializedName("requestId") var requestId: String? = null
    @SerializedName("siteId") var siteId: String? = null
    @SerializedName("siteName") var siteName: String? = null
    @SerializedName("status") var status: String? = null
    @SerializedName("requestedBy") var requestedBy: User? = null

    class User {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String? = null
    }
}
