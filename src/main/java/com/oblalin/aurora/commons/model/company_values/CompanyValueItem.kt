package com.oblalin.aurora.commons.model.company_values

import com.google.gson.annotations.SerializedName

/** A company value; title, divider and loader rows of the values list are items with only flags set. */
class CompanyValueItem(
    @SerializedName("id") var companyValueId: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    var type: String? = null,
    var isSuggestSectionTitle: Boolean = false,
    var showDivider: Boolean = false,
    var isLoaderUi: Boolean = false,
    var suggested: Boolean = false,
    var isSelected: Boolean = false
) : ICompanyValueAndExpertise {
    override fun getTypeOfObject() = 1
}
