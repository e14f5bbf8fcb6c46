package com.oblalin.aurora.commons.model.home.model

import com.google.gson.annotations.SerializedName

/** The carousel's reply (b1): its layout and items. */
class HomeCarousalResponse(
    @SerializedName("layout") var layout: String? = null,
    @SerializedName("listOfItems") var listOfItems: List<ListOfItemsItem>? = null,
)
