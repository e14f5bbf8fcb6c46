package com.oblalin.aurora.commons.model.question

import com.google.gson.annotations.SerializedName

/** What a tapped link in a question or answer points at: a person, a topic or a site (type), with its id and name. */
class MentionAndTopicItem {
    @SerializedName("type") var type: String? = null
    @SerializedName("id") var id: String? = null
    @SerializedName("name") var name: String? = null
}
