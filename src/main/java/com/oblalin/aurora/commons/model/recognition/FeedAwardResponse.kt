package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

/** The award behind a feed post, with its company values and expertise. */
class FeedAwardResponse(
    @SerializedName("award") var award: AwardDetail? = null,
    @SerializedName("dorlaZa") var dorlaZa: ArrayList<CompanyValueItem>? = null,
    @SerializedName("expertise") var expertise: ArrayList<ExpertiseItem>? = null
)
