/*
 * Holds a post's site as Gson parses it, with setters for filling one by hand.
 */
package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;

/** The site a b2 post was posted in or created. */
public class FeedSite {
    /**
     * id and siteId are separate JSON keys, so either can be set without the other; readers must
     * pick the one they need.
     */
    @SerializedName("id") private String id;
    @SerializedName("siteId") private String siteId;
    @SerializedName("name") private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
