package com.oblalin.aurora.commons.model.expertise

import com.google.gson.annotations.SerializedName

/** Expertise search: the term and the page size. */
class GetExpertiseRequest(
    @SerializedName("term") var term: String? = null,
    @SerializedName("size") var size: Int? = null
)
