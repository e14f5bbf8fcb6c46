package com.oblalin.aurora.commons.model.question

/** A page of the site search (SiteDataServer search). */
class NewSiteListingResponse {
    @com.google.gson.annotations.SerializedName("listOfItems") var listOfItems: ArrayList<com.oblalin.aurora.commons.database.zeus.tables.Latest>? = null
    @com.google.gson.annotations.SerializedName("nextPageToken") var nextPageToken: String? = null
}
