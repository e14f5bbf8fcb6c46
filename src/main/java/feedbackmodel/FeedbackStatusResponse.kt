package feedbackmodel

import com.google.gson.annotations.SerializedName

/** Reply of a feedback or favourite action: status ("success"/"error") and message. */
open class FeedbackStatusResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
