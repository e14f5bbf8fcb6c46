package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** Awards a person received, as recognition ids or award details. */
class PeopleAwardList(
    @SerializedName("ids") var ids: ArrayList<String>? = null,
    @SerializedName("listOfItems") var listOfItems: ArrayList<AwardDetail>? = null,
    @SerializedName("nextPageToken") var nextPageToken: String? = null
)
