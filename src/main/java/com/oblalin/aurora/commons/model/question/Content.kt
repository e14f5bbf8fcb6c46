package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** A content (page, event, album, blog post) or an image attached to a question or answer. */
class Content {
    @SerializedName("id") var id: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("type") var type: String? = null
    @SerializedName("img") var img: String? = null
}
