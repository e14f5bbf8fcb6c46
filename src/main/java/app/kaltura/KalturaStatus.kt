package app.kaltura

import com.google.gson.annotations.SerializedName

/** Processing state of a video entry: 2 is ready to play. */
class KalturaStatus(@SerializedName("id") var id: String? = null, @SerializedName("status") var status: Int? = null)
