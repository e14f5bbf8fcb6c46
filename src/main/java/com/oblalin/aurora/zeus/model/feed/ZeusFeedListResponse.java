package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;

/** Reply of a feed page or feed search (backend type 2). */
public class ZeusFeedListResponse {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("result") private FeedResponse result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public FeedResponse getResult() { return result; }
}
