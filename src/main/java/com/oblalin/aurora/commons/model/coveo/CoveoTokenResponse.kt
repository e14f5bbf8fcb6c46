package com.oblalin.aurora.commons.model.coveo

import com.google.gson.annotations.SerializedName

/** Result of the enterprise-search token call: the search token and the organization it is for. */
class CoveoTokenResponse(@SerializedName("body") val body: Body? = null) {
    class Body(
        @SerializedName("token") val token: String? = null,
        @SerializedName("organizationId") val organizationId: String? = null,
    )
}
