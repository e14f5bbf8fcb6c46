package com.oblalin.aurora.sfcore.home.model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.model.home.model.HomeCarousalResponse

/** Reply of the b1 home dashboard tiles call (getDashboardTiles): the carousel and the fixed content lists. */
class HomeFixTileResponse(
    @SerializedName("carouselData") var carouselData: HomeCarousalResponse? = null,
    @SerializedName("mustReadContentList") var mustReadContentList: List<ContentEntity>? = null,
    @SerializedName("onBoardingContentList") var onBoardingContentList: List<ContentEntity>? = null,
    @SerializedName("recommendedContentList") var recommendedContentList: List<ContentEntity>? = null,
    @SerializedName("popularContentList") var popularContentList: List<ContentEntity>? = null,
    @SerializedName("latestContentList") var latestContentList: List<ContentEntity>? = null,
    @SerializedName("upcommingEventList") var upcommingEventList: List<ContentEntity>? = null,
)
