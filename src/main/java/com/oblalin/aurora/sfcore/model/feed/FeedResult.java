/*
 * Holds one feed page as Gson reads it from the keys named on its fields. Four string-to-string id
 * maps sit beside it; they are transient, so Gson neither fills nor writes them. They stay null
 * after parsing until their setters are called. The counts are boxed Integers, so a missing key
 * gives null rather than zero.
 */
package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.HashMap;

/** One page of the feed: its posts, counts and the token of the next page. */
public class FeedResult {
    @SerializedName("total") private Integer total;
    @SerializedName("questionCount") private Integer questionCount;
    @SerializedName("postCount") private Integer postCount;
    /**
     * Null, not empty, when the reply has no listOfItems, so code that loops over it must check
     * for null first.
     */
    @SerializedName("listOfItems") private ArrayList<FeedItem> listOfItems;
    @SerializedName("nextPageToken") private String nextPageToken;
    /**
     * Transient, like the three maps below it, so it never appears in the JSON that Gson reads or
     * writes.
     */
    transient private HashMap<String, String> recognitionIds;
    transient private HashMap<String, String> draleLorIds;
    transient private HashMap<String, String> draleLorNominationIds;
    transient private HashMap<String, String> questionIds;

    public Integer getTotal() { return total; }
    public void setTotal(Integer total) { this.total = total; }
    public Integer getQuestionCount() { return questionCount; }
    public void setQuestionCount(Integer questionCount) { this.questionCount = questionCount; }
    public Integer getPostCount() { return postCount; }
    public void setPostCount(Integer postCount) { this.postCount = postCount; }
    public ArrayList<FeedItem> getListOfItems() { return listOfItems; }
    public void setListOfItems(ArrayList<FeedItem> listOfItems) { this.listOfItems = listOfItems; }
    public String getNextPageToken() { return nextPageToken; }
    public void setNextPageToken(String nextPageToken) { this.nextPageToken = nextPageToken; }
    /**
     * Returns the stored map itself, not a copy, so a change made through it changes this page's
     * map.
     */
    public HashMap<String, String> getRecognitionIds() { return recognitionIds; }
    public void setRecognitionIds(HashMap<String, String> recognitionIds) { this.recognitionIds = recognitionIds; }
    public HashMap<String, String> getDraleLorIds() { return draleLorIds; }
    public void setDraleLorIds(HashMap<String, String> draleLorIds) { this.draleLorIds = draleLorIds; }
    public HashMap<String, String> getDraleLorNominationIds() { return draleLorNominationIds; }
    public void setDraleLorNominationIds(HashMap<String, String> draleLorNominationIds) { this.draleLorNominationIds = draleLorNominationIds; }
    public HashMap<String, String> getQuestionIds() { return questionIds; }
    public void setQuestionIds(HashMap<String, String> questionIds) { this.questionIds = questionIds; }
}
