package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** The giver of a recognition. */
class RecognitionAwardedBy(
    @SerializedName("img") var img: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("peopleId") var peopleId: String? = null,
    @SerializedName("id") var id: String? = null
)
