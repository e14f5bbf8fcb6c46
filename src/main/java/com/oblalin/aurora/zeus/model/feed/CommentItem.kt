package com.oblalin.aurora.zeus.model.feed

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.feed.AuthoredBy

/** One reply of a b2 post. */
class CommentItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("body") var body: String? = null,
    @SerializedName("authoredBy") var authoredBy: AuthoredBy? = null
)
