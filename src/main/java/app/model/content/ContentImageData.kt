package app.model.content

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A content item's images: its plain image URL and its landscape cover file. */
class ContentImageData {
    @Expose @SerializedName("img") private var img: String? = null
    @Expose @SerializedName("imgLandscapeFile") private var imgLandscapeFile: InlineImage? = null

    fun getImg(): String? = img
    fun getImgLandscapeFile(): InlineImage? = imgLandscapeFile
}
