package com.oblalin.aurora.commons.model.recognition_hub

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.commons.model.people.PeopleItem

/** A comment on an award, with its author and likes. */
class CommentItem(
    @SerializedName("id") var id: String? = null,
    @SerializedName("user") var user: PeopleItem? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("createdAt") var createdAt: String? = null,
    @SerializedName("likes") var likes: Likes? = null
)
