package app.content

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.model.KalturaResult

/** A content listing response envelope, one of the typed backend type 1 replies. */
open class ContentListing : KalturaResult() {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    /** A content search's page of contents (b2 getSearchContent). */
    @SerializedName("result")
    var result: searchmodel.SearchResponse.Page? = null
}
