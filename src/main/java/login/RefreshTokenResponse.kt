package login

/** Reply of the b2 token call, at login and when the session is renewed. */
class RefreshTokenResponse {
    /** The renewed access token (the token refresh of ContentRepository reads it). */
    @com.google.gson.annotations.SerializedName("access_token") var accessToken: String? = null
}
