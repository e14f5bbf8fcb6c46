package app.notification.model

import com.google.gson.annotations.SerializedName

/** Reply envelope of the notification calls: status ("success"/"error"), message and, for a list, the page. */
open class StatusDto {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
    @SerializedName("result") var result: NotificationListResult? = null
}
