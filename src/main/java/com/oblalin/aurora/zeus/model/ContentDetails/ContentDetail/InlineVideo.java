package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

/** A video embedded in a content body: its entry id and status (2 = playable, 1 = being processed). */
public class InlineVideo {
    @SerializedName("id") private String id;
    @SerializedName("status") private int status;

    public String getId() { return id; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
}
