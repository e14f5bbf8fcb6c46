package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.feed.AuthoredBy

/** The content a b2 post was posted on; the feed lists up to three of its commenters. */
class PostedOn(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("url") var url: String? = null
) {
    @Transient var listOfAutherCommented: List<AuthoredBy>? = null
}
