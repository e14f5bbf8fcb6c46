/*
 * One ItemPage item filled by Gson, exposing only its category name, which is null when the JSON
 * lacks it.
 */
package items.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One item of an ItemPage. */
public final class PageItem {

    @Expose
    @SerializedName("categoryName")
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
