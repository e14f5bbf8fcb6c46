/*
 * Holds a post or comment's author (user id, name, image) and, in the same object, the fields of a
 * chosen mention, each mapped by Gson from the JSON key in its annotation. Each field has a plain
 * getter and setter.
 */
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

    // The chosen mention's link, id, kind ("people", "sites" or "topics"), people id and whether its site is private (1, else 0).
    @SerializedName("url") private String url;
    /**
     * This is the mention's id, read from the JSON key "id"; the author's own id comes from
     * "userId" above.
     */
    @SerializedName("id") private String id;
    @SerializedName("type") private String type;
    @SerializedName("peopleId") private String peopleId;
    /**
     * An int, not a boolean, so a missing key leaves 0, which reads as not private.
     */
    @SerializedName("isPrivateSite") private int isPrivateSite;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getPeopleId() { return peopleId; }
    public void setPeopleId(String peopleId) { this.peopleId = peopleId; }
    public int getIsPrivateSite() { return isPrivateSite; }
    public void setIsPrivateSite(int isPrivateSite) { this.isPrivateSite = isPrivateSite; }
}
