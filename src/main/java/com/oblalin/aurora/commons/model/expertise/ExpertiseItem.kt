package com.oblalin.aurora.commons.model.expertise

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise

class ExpertiseItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    var isLoaderUi: Boolean = false,
    var isSelected: Boolean = false,
    /** Whether the signed-in user endorsed this expertise of the person listed (their endorsements). */
    @SerializedName("isEndorsed") var isEndorsed: Boolean = false
) : ICompanyValueAndExpertise {
    override fun getTypeOfObject() = 2
}
