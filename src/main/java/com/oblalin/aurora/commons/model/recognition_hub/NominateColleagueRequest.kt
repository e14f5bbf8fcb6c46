package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName

/** Nominates colleagues for a nomination instance, with the reason. */
class NominateColleagueRequest(
    @SerializedName("nominees") var nominees: ArrayList<String> = arrayListOf(),
    @SerializedName("message") var message: String? = null
)
