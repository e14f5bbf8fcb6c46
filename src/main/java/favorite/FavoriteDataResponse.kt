package favorite

import com.google.gson.annotations.SerializedName

/** Reply of favouriting or unfavouriting a content (b2): status ("success"/"error") and message. */
open class FavoriteDataResponse {
    @SerializedName("status") var status: String? = null
    @SerializedName("message") var message: String? = null
}
