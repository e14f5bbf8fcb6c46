package app.sharing

import com.google.gson.annotations.SerializedName

/** Reply of a share (backend type 1): its status, message and whatever result the server sent. */
class WrapperResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
    @SerializedName("result") var result: Any? = null
}
