package com.oblalin.aurora.commons.model.recognition

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

/** An award that can be given, with its description and the company values and expertise chosen for it. */
class AwardDetail(
    @SerializedName("description") var description: String? = null,
    @SerializedName("dorlaZa") var selectedDorlaZa: ArrayList<CompanyValueItem>? = null,
    @SerializedName("expertise") var expertiseItems: ArrayList<ExpertiseItem>? = null
) : AwardItem()
