package homemodels

import com.google.gson.annotations.SerializedName

/** A media tile's image or video: its thumbnail and where it plays. */
class MediaData(
    @SerializedName("imgThumb") var imgThumb: String? = null,
    @SerializedName("url") var url: String? = null,
    @SerializedName("isImage") var isImage: Boolean? = null,
)
