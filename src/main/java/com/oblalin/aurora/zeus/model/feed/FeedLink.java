package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;

/** A b2 post's link; a content promoted from its promote dialog has isFromPromoteModal and the content type. */
public class FeedLink {
    @SerializedName("type") private String type;
    @SerializedName("url") private String url;
    @SerializedName("isFromPromoteModal") private boolean fromPromoteModal;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isFromPromoteModal() { return fromPromoteModal; }
    public void setFromPromoteModal(boolean fromPromoteModal) { this.fromPromoteModal = fromPromoteModal; }
}
