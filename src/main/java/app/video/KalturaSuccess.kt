package app.video

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.model.KalturaResult

/** Reply of the video token call: the player URL, the session (ks) and the partner id. */
class KalturaSuccess(@SerializedName("result") var result: Result? = null) : KalturaResult() {
    class Result(
        @SerializedName("playerUrl") var playerUrl: String? = null,
        @SerializedName("accessToken") var accessToken: AccessToken? = null,
        @SerializedName("partnerId") var partnerId: Int? = null,
    )

    class AccessToken(@SerializedName("ks") var ks: String? = null)
}
