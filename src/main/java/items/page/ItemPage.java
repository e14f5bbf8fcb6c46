/*
 * Gson model for one page of items: the item list plus the token for the next page.
 */
package items.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ItemPage {

    @Expose
    @SerializedName("listOfItems")
    private List<PageItem> listOfItems = null;
    /**
     * An int rather than a nullable type, so a page whose token was never set reads 0.
     */
    @Expose
    @SerializedName("nextPageToken")
    private int nextPageToken;

    /**
     * Null until set, so callers must check before iterating.
     */
    public List<PageItem> getListOfItems() {
        return listOfItems;
    }

    public void setListOfItems(List<PageItem> listOfItems) {
        this.listOfItems = listOfItems;
    }

    public int getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(int nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

}
