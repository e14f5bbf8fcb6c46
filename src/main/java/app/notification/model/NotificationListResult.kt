package app.notification.model

import com.google.gson.annotations.SerializedName

/** A page of notifications; nextPageToken is absent on the last page. */
class NotificationListResult {
    @SerializedName("listOfItems") var listOfItems: ArrayList<NotificationItem>? = null
    @SerializedName("nextPageToken") var nextPageToken: Int? = null
    @SerializedName("totalRecords") var totalRecords: Int = 0
}
