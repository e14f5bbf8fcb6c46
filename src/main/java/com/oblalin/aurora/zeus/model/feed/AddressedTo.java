/*
 * Holds the addressee's id and name as Gson parses them, with setters for filling one by hand.
 */
package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;

/** The person a b2 post is addressed to. */
public class AddressedTo {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
