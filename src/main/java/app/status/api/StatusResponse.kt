package app.status.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of a campaign action: its status ("success" or "error"). */
class StatusResponse {
    @Expose @SerializedName("status") private var status: String? = null

    fun getStatus(): String? = status
}
