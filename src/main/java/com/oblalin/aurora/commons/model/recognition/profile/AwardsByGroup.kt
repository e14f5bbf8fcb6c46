package com.oblalin.aurora.commons.model.recognition.profile

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem

/** A person's awards grouped as the profile shows them: awards, recurring awards and company values. */
class AwardsByGroup(
    @SerializedName("awards") var awards: ArrayList<AwardItem>? = null,
    @SerializedName("recurringAwards") var recurringAwards: ArrayList<AwardItem>? = null,
    @SerializedName("dorlaZa") var dorlaZa: ArrayList<CompanyValueItem>? = null
)
