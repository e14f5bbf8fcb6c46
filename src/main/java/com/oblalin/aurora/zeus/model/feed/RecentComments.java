/*
 * Holds a post's reply count next to its latest replies, which need not be all of them.
 */
package com.oblalin.aurora.zeus.model.feed;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/** A b2 post's reply count and its latest replies. */
public class RecentComments {
    /**
     * Counts all replies, so it can exceed the list's size; an absent total reads as 0 while the
     * list stays null.
     */
    @SerializedName("total") private int total;
    @SerializedName("listOfRecentComments") private ArrayList<CommentItem> listOfRecentComments;

    public int getTotal() { return total; }
    public void setTotal(int total) { this.total = total; }
    public ArrayList<CommentItem> getListOfRecentComments() { return listOfRecentComments; }
    public void setListOfRecentComments(ArrayList<CommentItem> listOfRecentComments) { this.listOfRecentComments = listOfRecentComments; }
}
