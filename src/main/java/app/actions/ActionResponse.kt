package app.actions

import com.google.gson.annotations.SerializedName

/** Reply of a post action (like, favourite, delete, report, vote): its status ("success" or "error") and message. */
class ActionResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("message") var message: String? = null
)
