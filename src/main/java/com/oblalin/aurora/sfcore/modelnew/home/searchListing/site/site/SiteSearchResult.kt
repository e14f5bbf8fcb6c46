package com.oblalin.aurora.sfcore.modelnew.home.searchListing.site.site

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.zeus.tables.Latest

/** Site hits of the global search, a page at a time. */
class SiteSearchResult(
    @SerializedName("listOfItems") var listOfItems: ArrayList<Hit?>? = null,
    @SerializedName("nextPageToken") var nextPageToke: String? = null,
) {
    class Hit(@SerializedName("item") var item: Latest? = null)
}
