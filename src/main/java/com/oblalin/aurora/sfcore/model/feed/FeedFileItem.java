/*
 * Gson fills id, context, thumbnail, isImage and name from a post's attachment JSON; every field
 * but name has a setter, so code can also build or edit an entry.
 */
package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;

/** A file or image attached to a post. */
public class FeedFileItem {
    @SerializedName("id") private String id;
    @SerializedName("context") private String context;
    @SerializedName("thumbnail") private String thumbnail;
    /**
     * A primitive, so an entry without the isImage key reads as false, that is, not an image.
     */
    @SerializedName("isImage") private boolean isImage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getContext() { return context; }
    public void setContext(String context) { this.context = context; }
    public String getThumbnail() { return thumbnail; }
    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
    public boolean isImage() { return isImage; }
    public void setImage(boolean isImage) { this.isImage = isImage; }
    @SerializedName("name") private String name;
    public String getName() { return name; }
}
