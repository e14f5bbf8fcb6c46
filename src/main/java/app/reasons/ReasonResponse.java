/*
 * Gson fills the reply through the @SerializedName keys: status and result at the top, result
 * holding the item list, and each item holding the reason text, its creation time and the user who
 * gave it.
 */
package app.reasons;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply listing the reasons given for a content's state (such as a rejection), newest first. */
public class ReasonResponse {
    @SerializedName("status") private String status;
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public Result getResult() { return result; }

    public static class Result {
        /**
         * Gson leaves this null when the reply has no listOfItems key.
         */
        @SerializedName("listOfItems") private List<Item> listOfItems;

        public List<Item> getListOfItems() { return listOfItems; }
    }

    public static class Item {
        @SerializedName("reason") private String reason;
        /**
         * Kept as the string the server sends; nothing here parses it as a date.
         */
        @SerializedName("createdAt") private String createdAt;
        @SerializedName("user") private User user;

        public String getReason() { return reason; }
        public String getCreatedAt() { return createdAt; }
        public User getUser() { return user; }
    }

    public static class User {
        @SerializedName("name") private String name;
        @SerializedName("img") private String img;

        public String getName() { return name; }
        public String getImg() { return img; }
    }
}
