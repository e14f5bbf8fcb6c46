package app.orgchart

import com.google.gson.annotations.SerializedName

/** Reply of the org chart call (b1): status and message. */
open class OrgChartResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
