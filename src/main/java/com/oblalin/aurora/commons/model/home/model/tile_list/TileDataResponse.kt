package com.oblalin.aurora.commons.model.home.model.tile_list

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** A dashboard tile's reply (b1): the items it shows. */
class TileDataResponse(@SerializedName("listOfItems") var listOfItems: List<ContentEntity>? = null)
