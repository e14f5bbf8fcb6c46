package app.notification.model

import com.google.gson.annotations.SerializedName

/** Reply envelope of the notification calls: status ("success"/"error") and message. */
open class StatusDto {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
