package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;

/** A topic (#name) of a b1 post; url is the link the body shows for it. */
public class Topic {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("url") private String url;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
}
