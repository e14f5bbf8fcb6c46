package app.share;

import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest;

/** Reply of a share to the feed (backend type 2): its status, message and the created post. */
public class ShareResponse {
    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("result") private FeedPostRequest result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public FeedPostRequest getResult() { return result; }
}
