package app.notification.model

import com.google.gson.annotations.SerializedName

/** One notification of the notification list. */
class NotificationItem {
    @SerializedName("hasRead") var hasRead: Boolean = false
}
