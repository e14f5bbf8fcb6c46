/*
 * Gson fills these nullable fields from a feed post's link preview JSON by their @SerializedName
 * keys, and the getters only read them back. A key missing from the JSON leaves its field null.
 */
package app.model.feed

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The link preview of a feed post: its URL, thumbnail, embed HTML and video provider. */
class FeedItemData {
    @Expose @SerializedName("url") private var url: String? = null
    @Expose @SerializedName("thumbnailUrl") private var thumbnailUrl: String? = null
    @Expose @SerializedName("html") private var html: String? = null
    @Expose @SerializedName("providerName") private var providerName: String? = null
    @Expose @SerializedName("vBrickVideoUrl") private var vBrickVideoUrl: String? = null

    fun getUrl(): String? = url
    fun getThumbnailUrl(): String? = thumbnailUrl
    fun getHtml(): String? = html
    fun getProviderName(): String? = providerName
    /**
     * The lowercase v keeps the field name's own casing.
     */
    fun getvBrickVideoUrl(): String? = vBrickVideoUrl
}
