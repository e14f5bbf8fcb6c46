package com.oblalin.aurora.commons.model.token;

import com.google.gson.annotations.SerializedName;

/** The token the sentiment service takes. */
public class SentimentToken {
    @SerializedName("token") private String token;

    public String getToken() { return token; }
}
