package app.endorsement

import com.google.gson.annotations.SerializedName

/** Reply of a person's endorsements call (b1): status and message. */
open class UserEndorsementResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
    /** The person's endorsed expertise. */
    @SerializedName("result") var result: ArrayList<com.oblalin.aurora.commons.model.expertise.ExpertiseItem>? = null
}
