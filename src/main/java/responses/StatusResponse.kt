package responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A reply that carries only its status ("success" or "error") and a message. */
open class StatusResponse {
    @Expose @SerializedName("status") private var status: String? = null
    @Expose @SerializedName("message") private var message: String? = null

    fun getStatus(): String? = status
    fun getMessage(): String? = message
}
