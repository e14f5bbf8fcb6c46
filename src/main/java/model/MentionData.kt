package model

import com.google.gson.annotations.SerializedName

/** A person, site or topic offered for a mention; listType says which ("people", "sites", "topics"). */
class MentionData {
    @SerializedName("id") var id: String? = null
    @SerializedName("peopleId") var peopleId: String? = null
    @SerializedName("sfUserId") var sfUserId: String? = null
    @SerializedName("name") var name: String? = null
    @SerializedName("url") var url: String? = null
    @SerializedName("img") var img: String? = null
    @SerializedName("listType") var listType: String? = null
    @SerializedName("isPrivate") var isPrivate: Boolean? = null
    /** When the suggestion was picked (kept with recent mentions). */
    @Transient var date: java.util.Date? = null
}
