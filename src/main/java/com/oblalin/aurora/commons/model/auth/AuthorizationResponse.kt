package com.oblalin.aurora.commons.model.auth

import com.google.gson.annotations.SerializedName

/** Reply of the b1 token call at login: the tokens LoginActivity stores. */
class AuthorizationResponse {
    @SerializedName("access_token") var accessToken: String? = null
    @SerializedName("refresh_token") var refreshToken: String? = null
    @SerializedName("instance_url") var instanceUrl: String? = null
    /** The signed-in user's identity address, which ends with the user's id. */
    @SerializedName("id") var id: String? = null
}
