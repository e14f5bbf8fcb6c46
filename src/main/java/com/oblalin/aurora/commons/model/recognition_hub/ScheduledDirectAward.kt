package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem

/** What was already chosen for a scheduled direct award: its message and company values. */
class ScheduledDirectAward(
    @SerializedName("message") var message: String? = null,
    @SerializedName("dorlaZa") var dorlaZa: ArrayList<CompanyValueItem?>? = null
)
