/*
 * Holds one attached file's id, title, type, URL and size as Gson parses them, with no setters.
 */
package com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail;

import com.google.gson.annotations.SerializedName;

/** A file attached to a content of backend type 2. */
public class ContentFile {
    @SerializedName("id") private String id;
    @SerializedName("title") private String title;
    @SerializedName("type") private String type;
    @SerializedName("url") private String url;
    /**
     * A long, so a missing size reads as 0, the same as an empty file.
     */
    @SerializedName("size") private long size;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getType() { return type; }
    public String getUrl() { return url; }
    public long getSize() { return size; }
}
