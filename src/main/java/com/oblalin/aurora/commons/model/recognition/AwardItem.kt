package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName

/** An award as lists show it; count is how often a person received it. */
open class AwardItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("awardId") var awardId: String? = null,
    @SerializedName("awardName") var awardName: String? = null,
    @SerializedName("awardIcon") var awardIcon: String? = null,
    @SerializedName("isDefaultIcon") var isDefaultIcon: Boolean = false,
    @SerializedName("type") var type: String? = null,
    @SerializedName("count") var count: Int = 0,
    var selected: Boolean = false
)
