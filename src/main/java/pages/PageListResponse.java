package pages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of a site category's page listing: its status and one page of items. */
public class PageListResponse<T> {
    @SerializedName("status") private String status;
    @SerializedName("result") private Result<T> result;

    public String getStatus() { return status; }
    public Result<T> getResult() { return result; }

    public static class Result<T> {
        @SerializedName("nextPageToken") private int nextPageToken;
        @SerializedName("listOfItems") private List<T> listOfItems;

        public int getNextPageToken() { return nextPageToken; }
        public List<T> getListOfItems() { return listOfItems; }
    }
}
