package com.oblalin.aurora.commons.model.feed;

import com.google.gson.annotations.SerializedName;

/** The author of a post or comment. */
public class AuthoredBy {
    @SerializedName("userId") private String userId;
    @SerializedName("name") private String name;
    @SerializedName("img") private String img;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getImg() { return img; }
    public void setImg(String img) { this.img = img; }
}
