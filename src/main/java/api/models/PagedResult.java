/*
 * Gson model for one page of results: the items, a token for asking for the next page, and a total
 * record count. Only the count has a starting value, 0, so a page built without that key reads as
 * zero records, while setTotalRecords(null) can still make it null.
 */
package api.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.oblalin.aurora.commons.database.core.tables.PeopleTabModel;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PagedResult {

    @SerializedName(value = "listOfItems")
    @Expose
    @Nullable
    private List<? extends PeopleTabModel> listOfItems;

    @SerializedName(value = "nextPageToken")
    @Expose
    @Nullable
    private String nextPageToken;

    @SerializedName(value = "totalRecords")
    @Expose
    @Nullable
    private Integer totalRecords = 0;

    /**
     * Returns the stored list itself, not a copy, cast from the wildcard type so callers can read
     * it as a list of the base type.
     */
    @Nullable
    public final List<PeopleTabModel> getListOfItems() {
        return (List<PeopleTabModel>) listOfItems;
    }

    @Nullable
    public final String getNextPageToken() {
        return this.nextPageToken;
    }

    @Nullable
    public final Integer getTotalRecords() {
        return this.totalRecords;
    }

    public final void setListOfItems(@Nullable List<? extends PeopleTabModel> list) {
        this.listOfItems = list;
    }

    public final void setNextPageToken(@Nullable String str) {
        this.nextPageToken = str;
    }

    public final void setTotalRecords(@Nullable Integer num) {
        this.totalRecords = num;
    }
}
