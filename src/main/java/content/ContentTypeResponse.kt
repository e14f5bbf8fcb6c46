package content

import com.google.gson.annotations.SerializedName

/** Reply of the content type look-up that opening a notification's item makes. */
open class ContentTypeResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
