/*
 * Gson fills these read-only holders from the lookup reply: the top level carries the status and a
 * Result, whose list holds Items with an id and a name.
 */
package lt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of a mention lookup (sites, or people): the entries offered for the search term. */
public class SiteMentionResponse {
    @SerializedName("status") private String status;
    /**
     * Null when the reply has no result object, so callers reach the entries through getResult()
     * and then getListOfItems() only after checking it.
     */
    @SerializedName("result") private Result result;

    public String getStatus() { return status; }
    public Result getResult() { return result; }

    public static class Result {
        @SerializedName("listOfItems") private List<Item> listOfItems;

        public List<Item> getListOfItems() { return listOfItems; }
    }

    public static class Item {
        @SerializedName("id") private String id;
        @SerializedName("name") private String name;

        public String getId() { return id; }
        public String getName() { return name; }
    }
}
