package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName

/** The site a b2 post was posted in or created. */
class FeedSite(
    @SerializedName("id") var id: String? = null,
    @SerializedName("siteId") var siteId: String? = null,
    @SerializedName("name") var name: String? = null
)
