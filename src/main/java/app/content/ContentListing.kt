package app.content

import com.google.gson.annotations.SerializedName

/** A content listing response envelope. */
open class ContentListing {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null
}
