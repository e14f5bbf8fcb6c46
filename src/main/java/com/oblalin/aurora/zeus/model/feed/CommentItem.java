/*
 * Holds one reply's id, body and author, filled by Gson or through the setters. The author uses
 * the shared AuthoredBy type from the common model.
 */
package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

/** One reply of a b2 post. */
public class CommentItem {
    @SerializedName("id") private String id;
    @SerializedName("body") private String body;
    /**
     * Null when the reply omits it, so readers must check before reading the author.
     */
    @SerializedName("authoredBy") private AuthoredBy authoredBy;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public AuthoredBy getAuthoredBy() { return authoredBy; }
    public void setAuthoredBy(AuthoredBy authoredBy) { this.authoredBy = authoredBy; }
}
