package com.oblalin.aurora.commons.model.expertise

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.company_values.ICompanyValueAndExpertise

class ExpertiseItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    var isLoaderUi: Boolean = false,
    var isSelected: Boolean = false
) : ICompanyValueAndExpertise {
    override fun getTypeOfObject() = 2
}
