package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName

/** A b2 post's link; a content promoted from its promote dialog has isFromPromoteModal and the content type. */
class FeedLink(
    @SerializedName("type") var type: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("isFromPromoteModal") var isFromPromoteModal: Boolean = false
)
