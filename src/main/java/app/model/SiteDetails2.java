/*
 * Gson model of a site: its id, access text, title, description, member count and the current
 * user's role and request flags. Only isMember and isFavorited have setters, so those two are the
 * only ones code can change after parsing.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

/** A site as the b1 API describes it to the membership and follow buttons: the user's role in it and its access. */
public class SiteDetails2 {
    @SerializedName("siteId") private String siteId;
    /**
     * Raw text, and no set of allowed values is checked here.
     */
    @SerializedName("access") private String access;
    /**
     * Primitive flags, so a key missing from the JSON leaves false.
     */
    @SerializedName("isOwner") private boolean isOwner;
    @SerializedName("isManager") private boolean isManager;
    @SerializedName("isMandatory") private boolean isMandatory;
    @SerializedName("isMember") private boolean isMember;
    @SerializedName("isFollower") private boolean isFollower;
    @SerializedName("isAccessRequested") private boolean isAccessRequested;
    @SerializedName("isFavorited") private boolean isFavorited;

    public String getSiteId() { return siteId; }
    public String getAccess() { return access; }
    public boolean isOwner() { return isOwner; }
    public boolean isManager() { return isManager; }
    public boolean isMandatory() { return isMandatory; }
    public boolean isMember() { return isMember; }
    /**
     * Gson sets fields directly, so this setter and setFavorited serve only code that changes the
     * state after parsing.
     */
    public void setIsMember(boolean isMember) { this.isMember = isMember; }
    public boolean isFollower() { return isFollower; }
    public boolean isAccessRequested() { return isAccessRequested; }
    public boolean isFavorited() { return isFavorited; }
    public void setFavorited(boolean favorited) { isFavorited = favorited; }
    @SerializedName("title") private String title;
    /**
     * Reads 0 when the key is absent, the same as for a site with no members.
     */
    @SerializedName("memberCount") private int memberCount;
    public String getTitle() { return title; }
    public int getMemberCount() { return memberCount; }
    @SerializedName("description") private String description;
    public String getDescription() { return description; }
}
