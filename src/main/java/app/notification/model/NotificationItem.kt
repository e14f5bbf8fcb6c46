package app.notification.model

import com.google.gson.annotations.SerializedName

/** One notification of the notification list. */
class NotificationItem {
    @SerializedName("hasRead") var hasRead: Boolean = false
    @SerializedName("id") var id: String? = null
    /** The message; "{{fullName}}" (or "{{fullNameN}}") stands for the sender's (the N-th sender's) name. */
    @SerializedName("text") var text: String? = null
    @SerializedName("createdAt") var createdAt: String? = null
    /** The content it is about (its type: Page, Event, Blog or Album), if any. */
    @SerializedName("contentId") var contentId: String? = null
    @SerializedName("contentType") var contentType: String? = null
    @SerializedName("category") var category: String? = null
    /** The site membership request it tells a manager of, if any. */
    @SerializedName("siteRequestId") var siteRequestId: String? = null
    @SerializedName("isActionable") var isActionable: Boolean = false
    @SerializedName("stamp") var stamp: String? = null
    @SerializedName("user") var user: Sender? = null
    @SerializedName("listOfUser") var listOfUser: ArrayList<Sender>? = null

    /** Who a notification comes from. */
    class Sender {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String? = null
        @SerializedName("img") var img: String? = null
        @SerializedName("profileImg") var profileImg: String? = null
    }
}
