/*
 * Gson fills both nullable fields from the reply's JSON; a missing key leaves null.
 */
package com.oblalin.aurora.sfcore.model.Activity.Carousal_new

import com.google.gson.annotations.SerializedName

/** The home carousel's response envelope. */
class CarousalResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var errorMessage: String? = null
}
