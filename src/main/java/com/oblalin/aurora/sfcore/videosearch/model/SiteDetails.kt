package com.oblalin.aurora.sfcore.videosearch.model

import com.google.gson.annotations.SerializedName

/** A site a video is posted in. */
class SiteDetails {
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String = ""
}
