/*
 * One page of company values, plus the next page's token as a number, not text.
 */
package com.oblalin.aurora.commons.model.company_values

import com.google.gson.annotations.SerializedName

class CompanyValueResponse(
    @SerializedName("listOfItems") var listOfItems: ArrayList<CompanyValueItem>? = null,
    @SerializedName("nextPageToken") var nextPageToken: Int? = null
)
