package searchmodel

import com.google.gson.annotations.SerializedName

/** Reply of a search call (b1): status ("success"/"error") and message. */
open class SearchResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
