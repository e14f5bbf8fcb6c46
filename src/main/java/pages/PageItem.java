/*
 * Gson fills the two private fields from the JSON keys title and categoryName; nothing else sets
 * them.
 */
package pages;

import com.google.gson.annotations.SerializedName;

/** One page of a site category. */
public class PageItem {
    @SerializedName("title") private String title;
    @SerializedName("categoryName") private String categoryName;

    public String getTitle() { return title; }
    public String getCategoryName() { return categoryName; }
}
