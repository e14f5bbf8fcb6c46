package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** The JWT that the Q\&A and other token services take (UtilityDataServer getJWTToken). */
class SimpplrJwtResponse {
    @SerializedName("jwtToken") var jwtToken: String? = null
}
