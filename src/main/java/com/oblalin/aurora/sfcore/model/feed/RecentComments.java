/*
 * Pairs a post's comment total with its list of recent comments, both read by Gson from the keys
 * named on the fields.
 */
package com.oblalin.aurora.sfcore.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** The comment count of a post and its latest comments, oldest first. */
public class RecentComments {
    /**
     * A primitive int, so a missing total reads as 0; it is stored apart from the list and need
     * not match its size.
     */
    @SerializedName("total") private int total;
    @SerializedName("listOfRecentComments") private ArrayList<RecentComment> listOfRecentComments;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public ArrayList<RecentComment> getListOfRecentComments() { return listOfRecentComments; }
    public void setListOfRecentComments(ArrayList<RecentComment> listOfRecentComments) { this.listOfRecentComments = listOfRecentComments; }
}
