package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** A recipient of a recognition. */
class RecognitionAwardedTo(
    @SerializedName("img") var img: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("peopleId") var peopleId: String? = null,
    @SerializedName("sfUserId") var sfUserId: String? = null,
    @SerializedName("id") var id: String? = null
)
