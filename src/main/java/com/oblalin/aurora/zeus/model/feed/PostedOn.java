/*
 * Holds the content a post sits on, with a commenter list that only exists in memory. Gson fills
 * the id, title, type and url, but skips the transient list.
 */
package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

/** The content a b2 post was posted on; the feed lists up to three of its commenters. */
public class PostedOn {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    @SerializedName("url") private String url;
    /**
     * Transient: it is null until setListOfAutherCommented is called, and is lost if the post is
     * parsed again from JSON. The list is stored as given, with no cap applied here.
     */
    transient private List<AuthoredBy> listOfAutherCommented;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public List<AuthoredBy> getListOfAutherCommented() { return listOfAutherCommented; }
    public void setListOfAutherCommented(List<AuthoredBy> listOfAutherCommented) { this.listOfAutherCommented = listOfAutherCommented; }
}
