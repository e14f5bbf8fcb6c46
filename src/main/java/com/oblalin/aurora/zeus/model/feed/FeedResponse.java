package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** One page of a b2 feed: its posts, the total and the token of the next page. */
public class FeedResponse {
    @SerializedName("listOfItems") private ArrayList<FeedPostRequest> listOfItems;
    @SerializedName("total") private int total;
    @SerializedName("nextPageToken") private Integer nextPageToken;

    public ArrayList<FeedPostRequest> getListOfItems() { return listOfItems; }
    public void setListOfItems(ArrayList<FeedPostRequest> listOfItems) { this.listOfItems = listOfItems; }
    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public Integer getNextPageToken() { return nextPageToken; }
    public void setNextPageToken(Integer nextPageToken) { this.nextPageToken = nextPageToken; }
}
