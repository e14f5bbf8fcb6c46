/*
 * Gson model of a listing reply, holding status and message text plus a Result with the page's
 * items, the next page token and, when present, a SiteDetail with broadcast and role flags. Gson
 * fills the fields through their SerializedName keys, and nothing here lets them change.
 */
package app.listing;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel;
import com.oblalin.aurora.sfcore.model.KalturaResult;

import java.util.List;

/** Reply of a content listing call (such as related content). */
public class ContentListingResponse extends KalturaResult {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("listOfItems") private List<PageDetailModel> listOfItems;
        /**
         * A primitive int, so an absent token reads as 0, not null.
         */
        @SerializedName("nextPageToken") private int nextPageToken;

        public List<PageDetailModel> getListOfItems() { return listOfItems; }
        public int getNextPageToken() { return nextPageToken; }
        /** For a site's listing, the site itself: whether it broadcasts and the user's role in it. */
        @SerializedName("siteDetail") private SiteDetail siteDetail;
        /**
         * Null when the reply carries no siteDetail object.
         */
        public SiteDetail getSiteDetail() { return siteDetail; }
    }

    public static class SiteDetail {
        /**
         * Primitive flags, so a key missing from the JSON leaves false.
         */
        @SerializedName("isBroadcast") private boolean isBroadcast;
        @SerializedName("isOwner") private boolean isOwner;
        @SerializedName("isManager") private boolean isManager;

        public boolean isBroadcast() { return isBroadcast; }
        public boolean isOwner() { return isOwner; }
        public boolean isManager() { return isManager; }
    }
}
