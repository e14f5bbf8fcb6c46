package app.favourites.model

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.videosearch.model.SiteDetails

/** A video in the user's favourites: where it is posted (home feed, sites) or who owns it. */
class FavouriteVideo {
    @SerializedName("id") var id: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("isFavorited") var isFavorited: Boolean = false
    @SerializedName("modifiedAt") var modifiedAt: String? = null
    @SerializedName("isInHomeFeed") var isInHomeFeed: Boolean = false
    @SerializedName("listOfSite") var listOfSite: ArrayList<SiteDetails> = ArrayList()
    @SerializedName("owner") var owner: Owner? = null
    @SerializedName("thumbnailImg") var thumbnailImg: String? = null

    class Owner {
        @SerializedName("id") var id: String? = null
        @SerializedName("name") var name: String = ""
    }
}
