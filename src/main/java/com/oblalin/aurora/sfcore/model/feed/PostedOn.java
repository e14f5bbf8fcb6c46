/*
 * Holds where a post was made, read from the id, name and type keys. The list of commenting
 * authors is transient, so Gson neither fills nor writes it, and it stays null until
 * setListOfAutherCommented is called.
 */
package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.oblalin.aurora.commons.model.feed.AuthoredBy;

/** Where a post was made; for content posts, the first authors who commented on it. */
public class PostedOn {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("type") private String type;
    transient private List<AuthoredBy> listOfAutherCommented;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    /**
     * Returns the list that was set, or null; the class never creates one itself.
     */
    public List<AuthoredBy> getListOfAutherCommented() { return listOfAutherCommented; }
    public void setListOfAutherCommented(List<AuthoredBy> listOfAutherCommented) { this.listOfAutherCommented = listOfAutherCommented; }
}
