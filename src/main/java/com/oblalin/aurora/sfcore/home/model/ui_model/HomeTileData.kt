package com.oblalin.aurora.sfcore.home.model.ui_model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel

/**
 * A dashboard tile: its id, type ("content", "people", "links", "recognition", ...), variant and title, and
 * the items loaded for it. [position] is its row (6 for the tiles of the tile list).
 */
class HomeTileData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("type") var type: String = "",
    @SerializedName("variant") var variant: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("listOfItems") var items: List<ContentEntity>? = null,
    @Transient var position: Int = 6,
) : HomeBaseModel {
    override fun isDataAvailable() = !items.isNullOrEmpty() || homeNewHireAndCelebration?.isDataAvailable() == true

    override fun getTypeOfData() = position

    @SerializedName("layoutType") var layoutType: String? = null
    @SerializedName("mediaData") var mediaData: homemodels.MediaData? = null
    @SerializedName("peopleData") var homeNewHireAndCelebration: homemodels.HomeNewHireAndCelebration? = null
}
