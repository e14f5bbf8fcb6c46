/*
 * Holds a feed reply as Gson reads it: the status and message strings and the page kept in result,
 * each with a getter and setter.
 */
package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;

/** The feed reply of backend type 1: status, message and one page of posts. */
public class FeedListResponse {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    /**
     * Stays null when the reply has no result key, because Gson leaves missing fields unset.
     */
    @SerializedName("result") private FeedResult result;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public FeedResult getResult() { return result; }
    public void setResult(FeedResult result) { this.result = result; }
}
