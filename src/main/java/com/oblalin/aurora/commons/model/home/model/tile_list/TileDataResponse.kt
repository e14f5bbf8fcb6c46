package com.oblalin.aurora.commons.model.home.model.tile_list

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** A dashboard tile's reply (b1): the items it shows. */
class TileDataResponse(
    @SerializedName("listOfItems") var listOfItems: List<ContentEntity>? = null,
    /** The tiles of a dashboard, in the tile list's reply. */
    @SerializedName("tiles") var tiles: List<com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData>? = null,
    /** A people tile's new hires or people celebrating. */
    @SerializedName("peopleData") var peopleData: homemodels.HomeNewHireAndCelebration? = null,
)
