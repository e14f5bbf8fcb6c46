package membership

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** A site membership request (v1/content/sites/membership/request): who asks to join which site, and its status (pending, approved, rejected). */
class MembershipRequest {
    @SerializedName("requestId") var requestId: String? = null
    @SerializedName("siteId") var siteId: String? = null
    @SerializedName("siteName") var siteName: String? = null
    @SerializedName("status") var status: String? = null
    @SerializedName("requestedBy") var requestedBy: PeopleItem? = null
}
