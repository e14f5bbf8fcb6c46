package com.oblalin.aurora.zeus.home.model.ui_model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/** A b2 dashboard tile: its id, type and variant, and the items loaded for it; [position] is its row. */
class HomeSectionModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String = "",
    @SerializedName("variant") var variant: String = "",
    @SerializedName("listOfItems") var items: List<ContentEntity>? = null,
    @Transient var position: Int = 6,
) : HomeBaseModel {
    override fun isDataAvailable() = !items.isNullOrEmpty()

    override fun getTypeOfData() = position
}
