/*
 * Holds one page of site categories read from listOfItems and nextPageToken; each entry can be
 * null.
 */
package com.oblalin.aurora.sfcore.modelnew.home.siteListing

import com.google.gson.annotations.SerializedName

/** The site categories, a page at a time. */
class SiteResult(
    @SerializedName("listOfItems") var listOfItems: ArrayList<Category?>? = null,
    @SerializedName("nextPageToken") var nextPageToken: String? = null,
) {
    /**
     * Only id and name are read; any other keys are ignored.
     */
    class Category(@SerializedName("id") var id: String? = null, @SerializedName("name") var name: String? = null)
}
