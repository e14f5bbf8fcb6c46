package com.oblalin.aurora.commons.model.people

import com.google.gson.annotations.SerializedName

/** A page of a people search: the people found and the next page's token. */
class PeopleContentResult {
    @SerializedName("listOfItems") var listOfItems: ArrayList<PeopleItem>? = null
    @SerializedName("nextPageToken") var nextPageToken: String? = null
    @SerializedName("totalRecords") var totalRecords: Int = 0
}
