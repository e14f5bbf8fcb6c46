/*
 * One page of expertise items, plus the next page's token as a number, not text.
 */
package com.oblalin.aurora.commons.model.expertise

import com.google.gson.annotations.SerializedName

class ExpertiseListResponse(
    @SerializedName("listOfItems") var listOfItems: ArrayList<ExpertiseItem>? = null,
    @SerializedName("nextPageToken") var nextPageToken: Int? = null
)
