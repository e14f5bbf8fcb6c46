package qs

import com.google.gson.annotations.SerializedName

/** Reply of a like or favourite action: status ("success"/"error") and message. */
open class ContentActionResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
