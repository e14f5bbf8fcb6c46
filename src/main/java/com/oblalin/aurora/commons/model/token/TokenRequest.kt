package com.oblalin.aurora.commons.model.token

import com.google.gson.annotations.SerializedName

/** A token refresh request: the app's client credentials and the grant asked for. */
class TokenRequest(
    @SerializedName("client_secret") @JvmField val clientSecret: String?,
    @SerializedName("client_id") @JvmField val clientId: String?,
    @SerializedName("grant_type") @JvmField val grantType: String?,
)
