package app.campaign

import com.google.gson.annotations.SerializedName

/** Reply of a social campaign share: the networks ("tw", "ln", "fb") it reached. */
class SharedNetworksResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("result") var result: Result? = null

    val isSuccess: Boolean get() = !"error".equals(status, ignoreCase = true)

    class Result {
        @SerializedName("sharedNetworks") var sharedNetworksList: List<String> = emptyList()
    }
}
