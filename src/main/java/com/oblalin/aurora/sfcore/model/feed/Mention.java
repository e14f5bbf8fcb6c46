package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;

/** A person or site mentioned in a b1 post; url is the link the body shows for it. */
public class Mention {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("type") private String type;
    @SerializedName("url") private String url;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getType() { return type; }
    public String getUrl() { return url; }
}
