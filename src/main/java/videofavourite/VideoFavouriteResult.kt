package videofavourite

import app.favourites.model.FavouriteVideo
import com.google.gson.annotations.SerializedName

/** A page of the user's favourite videos (b1 file search). */
class VideoFavouriteResult {
    @SerializedName("listOfItems") var listOfItems: ArrayList<FavouriteVideo>? = null
    @SerializedName("nextPageToken") var nextPageToken: String? = null
}
