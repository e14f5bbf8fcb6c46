package app.orgchart

import com.google.gson.annotations.SerializedName

/** Reply of the org chart call (b1): status and message. */
open class OrgChartResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
    /** The person's manager (parent) and direct reports (children). */
    @SerializedName("result") var result: OrgChartResult? = null

    class OrgChartResult {
        @SerializedName("parent") var parent: profile.PeopleProfile? = null
        @SerializedName("children") var children: List<profile.PeopleProfile>? = null
    }
}
