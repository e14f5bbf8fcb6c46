package com.oblalin.aurora.commons.model.home.model.people

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** The new hires or the people celebrating, a page of them. */
class NewHireAndCelebrationResponse(
    @SerializedName("listOfItems") var listOfItems: List<PeopleItem>? = null,
    @SerializedName("nextPageToken") var nextPageToken: String? = null,
)
