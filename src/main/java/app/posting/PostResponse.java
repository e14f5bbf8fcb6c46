package app.posting;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.sfcore.model.feed.FeedItem;

/** Reply of a new feed post (backend type 1): its status, message and the created post. */
public class PostResponse {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("result") private FeedItem result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public FeedItem getResult() { return result; }
}
