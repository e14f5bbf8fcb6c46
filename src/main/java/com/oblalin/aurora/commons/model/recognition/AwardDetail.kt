package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

/** An award that can be given, with the company values and expertise chosen for it. */
class AwardDetail(
    @SerializedName("id") var id: String? = null,
    @SerializedName("awardName") var awardName: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("awardIcon") var awardIcon: String? = null,
    @SerializedName("isDefaultIcon") var isDefaultIcon: Boolean = false,
    @SerializedName("type") var type: String? = null,
    @SerializedName("dorlaZa") var selectedDorlaZa: ArrayList<CompanyValueItem>? = null,
    @SerializedName("expertise") var expertiseItems: ArrayList<ExpertiseItem>? = null
)
