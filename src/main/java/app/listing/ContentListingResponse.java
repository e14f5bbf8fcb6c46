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
        @SerializedName("nextPageToken") private int nextPageToken;

        public List<PageDetailModel> getListOfItems() { return listOfItems; }
        public int getNextPageToken() { return nextPageToken; }
    }
}
