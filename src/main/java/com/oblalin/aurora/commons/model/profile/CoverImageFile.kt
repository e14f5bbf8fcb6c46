package com.oblalin.aurora.commons.model.profile

import com.google.gson.annotations.SerializedName

/** A profile's cover image file, as stored in JSON on the person. */
class CoverImageFile {
    @SerializedName("id") var id: String? = null
    @SerializedName("url") var url: String? = null
}
