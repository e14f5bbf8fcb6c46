/*
 * Mutable holder filled from a search reply: the searched text, and for a found file its identity,
 * metadata, owner, sites and the user's flags and rights. Every field is a reference type with a
 * plain getter and setter and no check, so an unset field reads as null, the Long and Boolean ones
 * included.
 */
package app.filesearch;

/** A row of the b2 file picker's recent searches: the searched text. */
public class FileSearchItemZeus {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    // A file found by the b2 file searches.
    private String id;
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    private String title;
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * Boxed Long, so null means no size was given, which differs from a size of 0, and unboxing a
     * null in a caller throws NullPointerException.
     */
    private Long size;
    public Long getSize() { return size; }
    public void setSize(Long size) { this.size = size; }
    private String type;
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    private String downloadUrl;
    public String getDownloadUrl() { return downloadUrl; }
    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
    private String modifiedAt;
    public String getModifiedAt() { return modifiedAt; }
    public void setModifiedAt(String modifiedAt) { this.modifiedAt = modifiedAt; }
    /**
     * Kept as a raw Gson tree, so its fields are read by key where used and are not typed here.
     */
    private com.google.gson.JsonObject owner;
    public com.google.gson.JsonObject getOwner() { return owner; }
    public void setOwner(com.google.gson.JsonObject owner) { this.owner = owner; }
    /**
     * Also a raw JsonArray, and an absent array is null rather than empty.
     */
    private com.google.gson.JsonArray listOfSite;
    public com.google.gson.JsonArray getListOfSite() { return listOfSite; }
    public void setListOfSite(com.google.gson.JsonArray listOfSite) { this.listOfSite = listOfSite; }
    private String provider;
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    /**
     * These flags are boxed, so null means unset, and a caller must handle it apart from false
     * before unboxing.
     */
    private Boolean isLiked;
    public Boolean getIsLiked() { return isLiked; }
    public void setIsLiked(Boolean isLiked) { this.isLiked = isLiked; }
    private Boolean isFavorited;
    public Boolean getIsFavorited() { return isFavorited; }
    public void setIsFavorited(Boolean isFavorited) { this.isFavorited = isFavorited; }
    private Boolean canDelete;
    public Boolean getCanDelete() { return canDelete; }
    public void setCanDelete(Boolean canDelete) { this.canDelete = canDelete; }
    private Boolean canCreateNewVersion;
    public Boolean getCanCreateNewVersion() { return canCreateNewVersion; }
    public void setCanCreateNewVersion(Boolean canCreateNewVersion) { this.canCreateNewVersion = canCreateNewVersion; }
    private String thumbnailImg;
    public String getThumbnailImg() { return thumbnailImg; }
    public void setThumbnailImg(String thumbnailImg) { this.thumbnailImg = thumbnailImg; }
}
