/*
 * Gson maps a search hit onto these fields by their own names, since there are no @SerializedName
 * keys. The boxed types let a missing value stay null instead of becoming zero or false.
 */
package app.searchitem;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** One hit of the b2 intranet file search; the file itself is its item. */
public class SearchFileEntry {
    private Item item;

    public Item getItem() { return item; }

    public static class Item {
        private String id;
        private String title;
        private Long size;
        private String type;
        private String downloadUrl;
        private String modifiedAt;
        /**
         * owner and listOfSite stay raw Gson JSON trees, so readers take their members by key.
         */
        private JsonObject owner;
        private JsonArray listOfSite;
        private String provider;
        /**
         * These flags are null when absent, so unboxing them directly throws.
         */
        private Boolean isLiked;
        private Boolean isFavorited;
        private Boolean canDelete;
        private Boolean canCreateNewVersion;
        private String thumbnailImg;

        public String getId() { return id; }
        public String getTitle() { return title; }
        public Long getSize() { return size; }
        public String getType() { return type; }
        public String getDownloadUrl() { return downloadUrl; }
        public String getModifiedAt() { return modifiedAt; }
        public JsonObject getOwner() { return owner; }
        public JsonArray getListOfSite() { return listOfSite; }
        public String getProvider() { return provider; }
        public Boolean getIsLiked() { return isLiked; }
        public Boolean getIsFavorited() { return isFavorited; }
        public Boolean getCanDelete() { return canDelete; }
        public Boolean getCanCreateNewVersion() { return canCreateNewVersion; }
        public String getThumbnailImg() { return thumbnailImg; }
    }
}
