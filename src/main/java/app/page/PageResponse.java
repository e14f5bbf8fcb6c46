package app.page;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A page of a listing: status, message and a result holding the items and the next page token. */
public class PageResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private Result result;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("nextPageToken")
        private int nextPageToken;
        @SerializedName("listOfItems")
        private List<Object> listOfItems = new ArrayList<>();

        public int getNextPageToken() { return nextPageToken; }
        public List<Object> getListOfItems() { return listOfItems; }
    }
}
