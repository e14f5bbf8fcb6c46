package com.oblalin.aurora.commons.model.token;

import com.google.gson.annotations.SerializedName;

/** The reply of an OAuth token refresh: the new access token and the instance it is valid for. */
public class AuthTokenResponse {
    @SerializedName("access_token") private String accessToken;
    @SerializedName("instance_url") private String instanceUrl;

    public String getAccessToken() { return accessToken; }

    public String getInstanceUrl() { return instanceUrl; }
}
