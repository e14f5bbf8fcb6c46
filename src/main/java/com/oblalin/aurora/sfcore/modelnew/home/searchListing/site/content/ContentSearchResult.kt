/*
 * Holds a page of content search hits read from listOfItems and nextPageToken. Each hit wraps its
 * item, so reading a title takes two null-safe steps: first the hit, then its item.
 */
package com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.content

import com.google.gson.annotations.SerializedName

/** Content hits of the global search, a page at a time. */
class ContentSearchResult(
    @SerializedName("listOfItems") var listOfItems: ArrayList<Hit?>? = null,
    @SerializedName("nextPageToken") var nextPageToken: String? = null,
) {
    /**
     * Both the list entries and item are nullable, so a hit can be null or can hold no item.
     */
    class Hit(@SerializedName("item") var item: Item? = null)
    /**
     * Only id, title, type and summary are mapped; Gson drops any other keys of the item.
     */
    class Item(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("type") var type: String? = null,
        @SerializedName("summary") var summary: String? = null,
    )
}
